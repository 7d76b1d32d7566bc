/*
 * Robolectric tests of the face channel. Each test starts a face screen with a Dart-side call,
 * plays the detector by calling onCompletion on the opened screen, and checks the reply, whether
 * the screen finishes, and the config the call left. That config lives in the static
 * FaceSDKManager instance, so it is reset before each test.
 */
package com.quavania.baidu_faceauth_flutter

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceDetectActivity.Status
import com.mitaza.biu_app.call
import com.mitaza.biu_app.dart
import com.mitaza.biu_app.launch
import com.mitaza.biu_app.opened
import com.quavania.baidu_faceauth_flutter.baiduface.DefaultDialog
import com.quavania.baidu_faceauth_flutter.baiduface.FaceDetectExpActivity
import com.quavania.baidu_faceauth_flutter.baiduface.FaceLivenessExpActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FaceAuthTest {
    private val app = launch()
    private val channel = "baidu_faceauth_flutter"
    /**
     * A linked map keeps insertion order, so "best" is the first value: the image whose base64 a
     * plain success reply carries.
     */
    private val images = linkedMapOf("best" to ImageInfo("QkVTVA=="), "next" to ImageInfo("TkVYVA=="))
    /**
     * A getter, so each read sees the config currently in place, even after setFaceConfig has
     * replaced it.
     */
    private val config get() = FaceSDKManager.getInstance().faceConfig

    /**
     * Runs after the field initialisers, launch included. Without it, a config set by an earlier
     * test would carry over through the shared manager.
     */
    @Before
    fun freshConfig() = FaceSDKManager.getInstance().setFaceConfig(FaceConfig())

    @Test
    fun startFaceAuthRepliesTheBestImageAndSendsSoundTaps() {
        val reply = app.dart.call(channel, "startFaceAuth")
        val screen = app.opened(FaceLivenessExpActivity::class.java)
        // A fresh config has sound on, so this first tap turns it off and should reach Dart as
        // audioSwitch with false.
        screen.findViewById<View>(android.R.id.button1).performClick()
        assertEquals("audioSwitch" to false, app.dart.toDart.last().second.let { it.method to it.arguments })
        screen.onCompletion(Status.SUCCESS, "ok", images)
        assertEquals("QkVTVA==", reply.text)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun timeoutDialogButtonRepliesNull() {
        val reply = app.dart.call(channel, "startFaceAuth")
        val screen = app.opened(FaceLivenessExpActivity::class.java)
        screen.onCompletion(Status.TIMEOUT, "timeout", null)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.face_timeout_title), dialog.findViewById<TextView>(R.id.dialog_title).text)
        // Nothing has answered until the dialog button is pressed, so text stays null. The press
        // then yields success(null), which text shows as "null".
        assertNull(reply.text)
        dialog.findViewById<View>(R.id.dialog_button).performClick()
        assertEquals("null", reply.text)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun silentFaceAuthOpensDetectionAndRepliesNullOnFailure() {
        val reply = app.dart.call(channel, "startFaceAuthSilent")
        val screen = app.opened(FaceDetectExpActivity::class.java)
        screen.onCompletion(Status.FAILURE, "no face", null)
        assertEquals("null", reply.text)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun faceAuthForMapRepliesEachImagesBase64() {
        val reply = app.dart.call(channel, "startFaceAuthForMap")
        app.opened(FaceLivenessExpActivity::class.java).onCompletion(Status.SUCCESS, "ok", images)
        assertEquals(mapOf("best" to "QkVTVA==", "next" to "TkVYVA=="), reply.value)
    }

    @Test
    fun faceAuthWithConfigAsksForTheGivenActions() {
        val arguments = mapOf("livenessTypeList" to listOf("Eye", "Mouth", "Smile"), "isSound" to false)
        val reply = app.dart.call(channel, "startFaceAuthWithConfig", arguments)
        val screen = app.opened(FaceLivenessExpActivity::class.java)
        // Smile is not a LivenessTypeEnum name here, so only Eye and Mouth are expected to reach
        // the list the stub screen prints. isSound false shows as "Sound off".
        assertEquals("[Eye, Mouth]", screen.findViewById<TextView>(android.R.id.text1).text)
        assertEquals("Sound off", screen.findViewById<Button>(android.R.id.button1).text)
        screen.onCompletion(Status.SUCCESS, "ok", images)
        assertEquals(mapOf("best" to "QkVTVA==", "next" to "TkVYVA=="), reply.value)
    }

    @Test
    fun configMapFallsBackToDefaultsAndPicksTheScreen() {
        // With no livenessTypeList, the detection screen opens. headYawValue arrives as a string
        // and is expected to fall back to 8. Keys that are not sent keep defaults such as
        // occlusion 0.1 and a random count of 3.
        app.dart.call(channel, "startFaceAuthWithConfig", mapOf("blurnessValue" to 0.3, "minFaceSize" to 150, "headYawValue" to "9"))
        app.opened(FaceDetectExpActivity::class.java)
        assertEquals(listOf(0.3f, 150, 8, 0.1f, true, 3, true), config.run {
            listOf(blurnessValue, minFaceSize, headYawValue, occlusionValue, isLivenessRandom, livenessRandomCount, sound)
        })
        // When actions are given, the liveness screen opens and the config keeps the actions in
        // the order given.
        app.dart.call(channel, "startFaceAuthWithConfig", mapOf("livenessTypeList" to listOf("HeadLeft", "HeadRight", "HeadUp", "HeadDown")))
        app.opened(FaceLivenessExpActivity::class.java)
        assertEquals(listOf(LivenessTypeEnum.HeadLeft, LivenessTypeEnum.HeadRight, LivenessTypeEnum.HeadUp, LivenessTypeEnum.HeadDown), config.livenessTypeList)
        app.dart.call(channel, "startFaceAuth")
        // A plain startFaceAuth is expected to turn random liveness off, whereas the config call
        // defaults it to true.
        assertEquals(false, config.isLivenessRandom)
    }

    @Test
    fun dialogBuilderHidesAMissingButtonAndAnswersNegative() {
        val bare = DefaultDialog.Builder(app).setTitle("Title").setMessage("Message").create()
        assertEquals("Message", bare.findViewById<TextView>(R.id.dialog_message).text)
        // Without setNegativeButton, the button is expected to be GONE rather than merely
        // invisible.
        assertEquals(View.GONE, bare.findViewById<View>(R.id.dialog_button).visibility)
        var which = 0
        val dialog = DefaultDialog.Builder(app).setNegativeButton("Close") { _, w -> which = w }.create()
        dialog.findViewById<View>(R.id.dialog_button).performClick()
        // -2 is Android's DialogInterface.BUTTON_NEGATIVE.
        assertEquals(-2, which)
    }
}
