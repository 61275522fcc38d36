/*
 * Application class that enables multidex and initializes SjmSdk as its base context attaches.
 */
package com.pelrirex.thdmapp.trade_duomi

import android.content.Context

import androidx.multidex.MultiDex

import com.torrino.sjmsdk.SjmSdk

import io.flutter.app.FlutterApplication

class App : FlutterApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after the super call so that the base context already exists.
        MultiDex.install(this)
        SjmSdk.init(this, "YOUR_SJM_APP_ID")
    }
}
