/*
 * Robolectric tests that launch MainActivity over the stub Flutter engine and play the Dart side.
 * They check which plugins are registered and in what order, what each channel replies,
 * registration through a Registrar, and what still answers after detaching.
 */
package com.mitaza.biu_app

import android.app.Activity
import android.os.Build
import android.view.View

import com.mitaza.bld_ferris_wheel.BldFerrisWheelPlugin
import com.quavania.baidu_faceauth_flutter.BaiduFaceauthFlutterPlugin
import com.quavania.baidu_faceauth_flutter.baiduface.FaceLivenessExpActivity
import com.quavania.desede_flutter_plugin.DesedeFlutterPlugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Each plugin's getPlatformVersion is expected to reply "Android " followed by the release of
     * the SDK that Robolectric runs.
     */
    private val version = "Android ${Build.VERSION.RELEASE}"

    @Test
    fun startRegistersThePluginsAndGoesOnPastTheRefusedLicence() {
        // Launching runs the stub FaceSDKManager licence check, which refuses every licence; the
        // activity is still expected to stay open.
        val app = launch()
        // Plugins is an ArrayList, so this also checks the order in which
        // GeneratedPluginRegistrant adds them.
        assertEquals(
            listOf(BldFerrisWheelPlugin::class, BaiduFaceauthFlutterPlugin::class, DesedeFlutterPlugin::class),
            app.flutterEngine!!.plugins.map { it::class })
        assertFalse(app.isFinishing)
    }

    @Test
    fun ferrisWheelAnswersPlatformVersionOnly() {
        val dart = launch().dart
        assertEquals(version, dart.call("bld_ferris_wheel", "getPlatformVersion").text)
        assertEquals("not implemented", dart.call("bld_ferris_wheel", "spin").text)
    }

    @Test
    fun faceAuthAnswersPlatformVersion() {
        assertEquals(version, launch().dart.call("baidu_faceauth_flutter", "getPlatformVersion").text)
    }

    @Test
    fun desedeEncryptsAndDecryptsTripleDes() {
        val dart = launch().dart
        val key = "0123456789abcdefghijklmn"
        // The 24-character ASCII key gives exactly the 24 bytes DESedeKeySpec needs. The content
        // is 12 UTF-8 bytes (6 for "hello " and 3 for each of the two CJK characters). PKCS5 pads
        // that to 16 bytes, which Base64 writes as 24 characters ending in ==.
        val sealed = dart.call("desede_flutter_plugin", "encryptDES", mapOf("content" to "hello 世界", "key" to key))
        // openssl enc -des-ede3 -nosalt with the key's bytes in hex gives the same
        assertEquals("19tBj7YkgYANznTawNEeKA==", sealed.text)
        val opened = dart.call("desede_flutter_plugin", "decryptDES", mapOf("content" to sealed.value, "key" to key))
        assertEquals("hello 世界", opened.text)
    }

    @Test
    fun desedeRepliesErrorsForMissingArgumentsAndPlatformVersion() {
        val dart = launch().dart
        for (method in listOf("encryptDES", "decryptDES")) {
            // With either argument missing, both methods are expected to answer an error whose
            // code names that argument.
            assertEquals("error: content is null", dart.call("desede_flutter_plugin", method, mapOf("key" to "k")).text)
            assertEquals("error: key is null", dart.call("desede_flutter_plugin", method, mapOf("content" to "c")).text)
        }
        assertEquals(version, dart.call("desede_flutter_plugin", "getPlatformVersion").text)
    }

    @Test
    fun registrarEmbeddingAnswersOnItsChannels() {
        val app = launch()
        val messenger = BinaryMessenger()
        val registrar = object : PluginRegistry.Registrar {
            override fun messenger() = messenger
            // startFaceAuth is expected to open the liveness screen from this activity.
            override fun activity(): Activity = app
        }
        BaiduFaceauthFlutterPlugin.registerWith(registrar)
        DesedeFlutterPlugin.registerWith(registrar)
        assertEquals(version, messenger.call("desede_flutter_plugin", "getPlatformVersion").text)
        messenger.call("baidu_faceauth_flutter", "startFaceAuth")
        // button1 is the stub screen's sound button. One tap should send exactly one audioSwitch,
        // and on this messenger rather than the engine's.
        app.opened(FaceLivenessExpActivity::class.java).findViewById<View>(android.R.id.button1).performClick()
        assertEquals("audioSwitch", messenger.toDart.single().second.method)
    }

    @Test
    fun detachingStopsTheChannelsAndTheFaceScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get()
        val engine = app.flutterEngine!!
        controller.pause().stop().destroy()
        // Once destroy has detached the ActivityAware plugins, startFaceAuth is expected to answer
        // success with null and start no screen.
        assertEquals("null", app.dart.call("baidu_faceauth_flutter", "startFaceAuth").text)
        assertNull(shadowOf(app).nextStartedActivity)
        // The stub activity never detaches plugins from the engine, so the test does it with a new
        // binding on the same executor. Every channel should then answer notImplemented.
        engine.plugins.forEach { it.onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(engine.dartExecutor, engine)) }
        for (channel in listOf("bld_ferris_wheel", "baidu_faceauth_flutter", "desede_flutter_plugin")) {
            assertEquals("not implemented", app.dart.call(channel, "getPlatformVersion").text)
        }
    }
}
