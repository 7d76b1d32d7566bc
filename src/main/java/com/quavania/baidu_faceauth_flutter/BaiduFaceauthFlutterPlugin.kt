/*
 * Bridges a Flutter method channel to face-capture sessions run through BaiduFaceSDKManager.
 * onMethodCall needs the activity held in the activity field, which the activity-lifecycle
 * callbacks set and clear, and each start method replies null when none is attached. A session's
 * outcome arrives through onCloseSDK, which completes the pending Result. onAudioSwitch can push
 * audioSwitch calls back to Dart on the same channel while the session runs. The four start
 * methods differ only in the trailing true flag, the config map, and whether the reply is the data
 * string or a map of base64 images.
 */
package com.quavania.baidu_faceauth_flutter

import android.app.Activity
import android.os.Build

import com.baidu.idl.face.platform.model.ImageInfo
import com.quavania.baidu_faceauth_flutter.baiduface.BaiduFaceSDKManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

class BaiduFaceauthFlutterPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Set in onAttachedToEngine or by registerWith. onAudioSwitch also sends on it, so it must be
     * set before any session starts.
     */
    lateinit internal var channel: MethodChannel
    /**
     * Read when a start method is called and handed to the SDK at that moment.
     */
    var activity: Activity? = null
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "baidu_faceauth_flutter")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "startFaceAuth") {
            // This runs only while an activity is attached. The activity is set in
            // onAttachedToActivity and cleared on detach. Without one, the reply is null, as for a
            // failed session.
            activity?.let {
                BaiduFaceSDKManager.startFace(it, object : BaiduFaceSDKManager.Callback {
                    // On success Dart gets the data string and the image map is ignored. Failure
                    // is sent as a null success, not as an error, so the Dart side must treat null
                    // as failure.
                    override fun onCloseSDK(isSuccess: Boolean, data: String?, map: Map<String, ImageInfo>?) {
                        if (isSuccess) {
                            result.success(data)
                        } else {
                            result.success(null)
                        }
                    }

                    override fun onAudioSwitch(audioEnable: Boolean) {
                        // Forwards the boolean to Dart as an audioSwitch call, and no reply is
                        // awaited.
                        channel.invokeMethod("audioSwitch", audioEnable)
                    }
                })
            } ?: result.success(null)
        } else if (call.method == "startFaceAuthSilent") {
            // Same flow as startFaceAuth, but with the extra true argument to startFace.
            activity?.let {
                BaiduFaceSDKManager.startFace(it, object : BaiduFaceSDKManager.Callback {
                    override fun onCloseSDK(isSuccess: Boolean, data: String?, map: Map<String, ImageInfo>?) {
                        if (isSuccess) {
                            result.success(data)
                        } else {
                            result.success(null)
                        }
                    }

                    override fun onAudioSwitch(audioEnable: Boolean) {
                        channel.invokeMethod("audioSwitch", audioEnable)
                    }
                }, true)
            } ?: result.success(null)
        } else if (call.method == "startFaceAuthForMap") {
            activity?.let {
                BaiduFaceSDKManager.startFace(it, object : BaiduFaceSDKManager.Callback {
                    override fun onCloseSDK(isSuccess: Boolean, data: String?, map: Map<String, ImageInfo>?) {
                        if (isSuccess) {
                            // Keeps the SDK map's keys and replaces each ImageInfo with its base64
                            // string, so two captured images give two entries. A null map is
                            // passed on as null.
                            result.success(map?.mapValues { (_, v) -> v.base64 })
                        } else {
                            result.success(null)
                        }
                    }

                    override fun onAudioSwitch(audioEnable: Boolean) {
                        channel.invokeMethod("audioSwitch", audioEnable)
                    }
                })
            } ?: result.success(null)
        } else if (call.method == "startFaceAuthWithConfig") {
            activity?.let {
                // call.arguments is cast unchecked to a map, so Dart must send a map here, or the
                // cast throws before any session starts.
                BaiduFaceSDKManager.startFaceAuthWithConfig(it, object : BaiduFaceSDKManager.Callback {
                    override fun onCloseSDK(isSuccess: Boolean, data: String?, map: Map<String, ImageInfo>?) {
                        if (isSuccess) {
                            result.success(map?.mapValues { (_, v) -> v.base64 })
                        } else {
                            result.success(null)
                        }
                    }

                    override fun onAudioSwitch(audioEnable: Boolean) {
                        channel.invokeMethod("audioSwitch", audioEnable)
                    }
                }, call.arguments as Map<String, Any>)
            } ?: result.success(null)
        }
    }

    /**
     * Stops the engine from routing calls here and drops the activity.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Only the activity is kept, not the binding.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * The activity reference is cleared across configuration changes and replaced by the recreated one.
     */
    override fun onDetachedFromActivityForConfigChanges() { activity = null }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { activity = binding.activity }

    companion object {
        @JvmStatic
        fun registerWith(registrar: Registrar) {
            // This is the path for the older Registrar embedding, and the activity is read only
            // once here. The plugin gets the channel too, for its audioSwitch calls.
            val channel = MethodChannel(registrar.messenger(), "baidu_faceauth_flutter")
            channel.setMethodCallHandler(BaiduFaceauthFlutterPlugin().apply { activity = registrar.activity(); this.channel = channel })
        }
    }
}
