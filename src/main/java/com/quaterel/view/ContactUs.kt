package com.quaterel.view

import android.os.Bundle
import android.view.View

import c.b.k.s

class ContactUs : s() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        // The OK button only closes this screen; no result is set.
        findViewById<View>(R.id.buttonOk).setOnClickListener {
            this.finish()
        }
    }


}
