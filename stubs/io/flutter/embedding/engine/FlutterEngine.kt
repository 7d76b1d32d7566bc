// Stand-in for the Flutter engine: its DartExecutor and its plugin registry, whose add() attaches the plugin.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterEngine {
    val dartExecutor = DartExecutor()
    val plugins = Plugins()

    inner class Plugins : ArrayList<FlutterPlugin>() {
        override fun add(element: FlutterPlugin): Boolean {
            element.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(dartExecutor, this@FlutterEngine))
            return super.add(element)
        }
    }
}
