/*
 * Exposes DES encryption and decryption, plus a platform version query, to Dart over the method
 * channel "desede_flutter_plugin". The channel is created and bound when the engine attaches and
 * unbound on detach. registerWith does the same binding for the older registrar API, using its own
 * plugin instance. Each call is dispatched by method name and its string arguments are checked for
 * null before the work is handed to DES.
 */
package com.quavania.desede_flutter_plugin

import android.os.Build

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

/** DesedeFlutterPlugin */
class DesedeFlutterPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * The engine's dartExecutor serves as the messenger; the name must match the Dart side's
     * channel name exactly.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.flutterEngine.dartExecutor,
            "desede_flutter_plugin"
        )
        channel.setMethodCallHandler(this)
    }

    /**
     * Method names are compared exactly; getPlatformVersion returns e.g. "Android 13" built from
     * Build.VERSION.RELEASE.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "decryptDES") {
            // argument returns null both when the key is absent and when Dart sent null, so both
            // cases get the same error.
            val content = call.argument<String?>("content")
            val key = call.argument<String?>("key")
            // The text goes in the error code slot, with message and details null; content is
            // checked before key, so when both are missing only the content error is sent.
            if (content == null) {
                result.error("content is null", null, null)
                return
            }
            if (key == null) {
                result.error("key is null", null, null)
                return
            }
            // Whatever DES.decryptDES returns is passed back as the success value.
            result.success(DES.decryptDES(content, key))
        } else if (call.method == "encryptDES") {
            val content = call.argument<String?>("content")
            val key = call.argument<String?>("key")
            if (content == null) {
                result.error("content is null", null, null)
                return
            }
            if (key == null) {
                result.error("key is null", null, null)
                return
            }
            result.success(DES.encryptDES(content, key))
        }
    }

    /**
     * Removing the handler stops calls from reaching this instance; channel must already be set by
     * onAttachedToEngine, or the lateinit access throws.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    companion object {
        @JvmStatic
        fun registerWith(registrar: PluginRegistry.Registrar) {
            // A fresh plugin instance handles calls here while its own channel field stays unset,
            // so the handler is held only by this local channel.
            val channel = MethodChannel(registrar.messenger(), "desede_flutter_plugin")
            channel.setMethodCallHandler(DesedeFlutterPlugin())
        }
    }
}
