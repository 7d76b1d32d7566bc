package com.mitaza.biu_app

import android.app.Activity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Dart side's view of one call: what came back, as text (null while nothing has). */
class Reply : MethodChannel.Result {
    var text: String? = null
    var value: Any? = null

    override fun success(result: Any?) {
        value = result
        text = result.toString()
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        text = "error: $errorCode"
    }

    override fun notImplemented() {
        text = "not implemented"
    }
}

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Plays the Dart side: sends one method call on a channel. */
fun BinaryMessenger.call(channel: String, method: String, arguments: Any? = null) =
    Reply().also { send(channel, MethodCall(method, arguments), it) }

val MainActivity.dart get() = flutterEngine!!.dartExecutor

/** Starts the screen that this activity asked for, checking that it is of the given type. */
fun <T : Activity> Activity.opened(type: Class<T>): T {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}
