/*
 * Shows the contact screen, and its OK button finishes the activity so the user goes back to the
 * screen that opened it.
 */
package com.quaterel.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import com.quaterel.R

class ContactUs : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        findViewById<View>(R.id.buttonOk).setOnClickListener {
            this.finish()
        }
    }


}
