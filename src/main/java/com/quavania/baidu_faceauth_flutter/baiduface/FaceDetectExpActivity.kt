/*
 * Forwards each tap of the detection screen's sound button to the shared callback, if one is set,
 * and hands the session's end to onFaceCompletion.
 */
package com.quavania.baidu_faceauth_flutter.baiduface

import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceDetectActivity

class FaceDetectExpActivity : FaceDetectActivity() {
    override fun onSoundSwitch(sound: Boolean) {
        BaiduFaceSDKManager.callback?.onAudioSwitch(sound)
    }

    override fun onCompletion(status: Status, message: String?, images: Map<String, ImageInfo>?) {
        onFaceCompletion(status, images)
    }
}
