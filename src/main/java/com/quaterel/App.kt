package com.quaterel

import android.app.Application
import app.ads2.ADFactory
import com.blankj.utilcode.util.Utils

/**
 * The Application: Java reads it as App.app, Kotlin as App.instance. It sets up what the libraries'
 * manifests would (utilcodex) and fetches the remote configuration.
 */
class App : Application() {
    companion object {
        lateinit var app: App
        val instance: App get() = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        ADFactory.getInstance().fetchRemoteConfig()
    }
}
