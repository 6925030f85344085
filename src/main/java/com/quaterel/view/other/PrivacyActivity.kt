/*
 * Shows the privacy policy layout and closes the screen when its finish handler is called.
 */
package com.quaterel.view.other

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaterel.R

class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
    }

    /**
     * The View parameter fits the onClick handler signature Android expects; it only closes the
     * screen.
     */
    fun finish(view: View) {
        finish()
    }
}
