// Stand-in for the Flutter engine's FlutterPlugin and the binding that an engine hands a plugin.
package io.flutter.embedding.engine.plugins

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(val binaryMessenger: BinaryMessenger, val flutterEngine: FlutterEngine)
}
