// Stand-in for the Flutter engine's FlutterActivity: no Dart VM, no rendering. On create it makes a FlutterEngine,
// registers the app's plugins through GeneratedPluginRegistrant as the engine does, and attaches itself to the
// ActivityAware ones; on destroy it detaches them.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

open class FlutterActivity : Activity() {
    val activity: Activity get() = this
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine()
        flutterEngine = engine
        Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
            .getMethod("registerWith", FlutterEngine::class.java).invoke(null, engine)
        engine.plugins.filterIsInstance<ActivityAware>().forEach { it.onAttachedToActivity(ActivityPluginBinding(this)) }
    }

    override fun onDestroy() {
        flutterEngine?.plugins?.filterIsInstance<ActivityAware>()?.forEach { it.onDetachedFromActivity() }
        super.onDestroy()
    }
}
