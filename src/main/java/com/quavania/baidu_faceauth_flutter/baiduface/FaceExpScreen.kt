package com.quavania.baidu_faceauth_flutter.baiduface

import android.app.Activity

import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceDetectActivity.Status
import com.quavania.baidu_faceauth_flutter.R

/**
 * Answers BaiduFaceSDKManager.callback when a face screen ends its session; both face screens share it.
 * Success hands on the best (first) image's base64 with the map, a timeout asks through a dialog first.
 */
internal fun Activity.onFaceCompletion(status: Status, images: Map<String, ImageInfo>?) {
    val callback = BaiduFaceSDKManager.callback
    when (status) {
        Status.SUCCESS -> {
            callback?.onCloseSDK(true, images?.values?.firstOrNull()?.base64, images)
            finish()
        }
        Status.TIMEOUT -> DefaultDialog.Builder(this)
            .setTitle(R.string.face_timeout_title)
            .setMessage(R.string.face_timeout_message)
            .setNegativeButton(R.string.face_timeout_button) { dialog, _ ->
                dialog.dismiss()
                callback?.onCloseSDK(false, null, null)
                finish()
            }
            .create().show()
        Status.FAILURE -> {
            callback?.onCloseSDK(false, null, null)
            finish()
        }
    }
}
