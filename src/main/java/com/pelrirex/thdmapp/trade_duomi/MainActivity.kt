/*
 * Flutter host activity that registers the SJM ad plugin on the engine it configures.
 */
package com.pelrirex.thdmapp.trade_duomi

import com.torrino.plugin.adsjmsdk.AdSjmsdkPlugin

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Registered by hand, after the superclass has configured the engine.
        flutterEngine.plugins.add(AdSjmsdkPlugin())
    }
}
