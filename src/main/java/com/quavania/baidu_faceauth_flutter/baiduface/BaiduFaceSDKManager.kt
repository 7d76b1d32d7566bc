/*
 * Configures the face SDK's shared detection settings and then opens one of two face screens. Both
 * entry points follow the same order. They store the caller's callback in this singleton, install
 * a FaceConfig on FaceSDKManager's shared instance, and only then start the activity, so the
 * screen starts with the new settings. startFace uses fixed defaults, while
 * startFaceAuthWithConfig reads each setting from a string-keyed map and falls back to a default
 * per key.
 */
package com.quavania.baidu_faceauth_flutter.baiduface

import android.content.Context
import android.content.Intent

import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.model.ImageInfo

object BaiduFaceSDKManager {
    /**
     * Shared across calls: each start method overwrites it, including with null.
     */
    var callback: Callback? = null

    /**
     * silent = true opens FaceDetectExpActivity, otherwise FaceLivenessExpActivity.
     */
    fun startFace(context: Context, callback: Callback?, silent: Boolean = false) {
        this.callback = callback
        setDefaultFaceConfig()
        if (silent) {
            context.startActivity(Intent(context, FaceDetectExpActivity::class.java))

        } else {
            context.startActivity(Intent(context, FaceLivenessExpActivity::class.java))
        }

    }

    private fun setDefaultFaceConfig() {
        // Builds a fresh FaceConfig rather than editing the SDK's current one, so settings such as
        // a liveness action list from an earlier startFaceAuthWithConfig call are not reused.
        val config: FaceConfig = FaceConfig()
        // Random order is off, and the liveness action list is left at FaceConfig's own default.
        config.isLivenessRandom = false
        // 设置模糊度阀值
        config.setBlurnessValue(0.1f)
        // 设置最小光照阀值
        config.setBrightnessValue(82f)
        // 设置人脸姿态角阀值
        config.setHeadPitchValue(8)
        // 设置人脸姿态角阀值
        config.setHeadRollValue(8)
        // 设置人脸姿态角阀值
        config.setHeadYawValue(8)
        // 设置人脸检测大小阀值
        config.setMinFaceSize(200)
        // 设置非人脸阀值
        config.setNotFaceValue(0.6f)
        // 设置遮挡阀值
        config.setOcclusionValue(0.1f)
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * The screen choice depends only on the map: a livenessTypeList that is a List, even an empty
     * one, opens the liveness screen, and anything else opens the detect screen.
     */
    fun startFaceAuthWithConfig(context: Context, callback: Callback?, config: Map<String, Any>) {
        this.callback = callback
        setFaceConfig(config)
        if (isExistsLivenessTypeList(config)) {
            context.startActivity(Intent(context, FaceLivenessExpActivity::class.java))
        } else {
            context.startActivity(Intent(context, FaceDetectExpActivity::class.java))
        }
    }

    /**
     * Float fields accept any Number, so an Int 1 becomes 1.0f, but Int fields need an actual Int;
     * a Double like 8.0 or a missing key falls back to the default, e.g. 8 for the head angles.
     */
    private fun setFaceConfig(configMap: Map<String, Any>) {
        // Edits the SDK's current config in place, so any field not set below, and the action list
        // when its key is missing, keeps its earlier value.
        val config: FaceConfig = FaceSDKManager.getInstance().getFaceConfig()
        /*** 活体检测 ***/
        // 设置遮挡阀值
        config.setOcclusionValue((configMap["occlusionValue"] as? Number)?.toFloat() ?: 0.8f)
        // 设置是否开启随机活体检测顺序
        config.isLivenessRandom = (configMap["isLivenessRandom"] as? Boolean) ?: true
        /*** 质量检测 ***/
        // 设置模糊度阀值
        config.setBlurnessValue((configMap["blurnessValue"] as? Number)?.toFloat() ?: 0.1f)
        // 设置最小光照阀值
        config.setBrightnessValue((configMap["brightnessValue"] as? Number)?.toFloat() ?: 82f)
        // 设置人脸姿态角阀值
        config.setHeadPitchValue((configMap["headPitchValue"] as? Int) ?: 8)
        // 设置人脸姿态角阀值
        config.setHeadRollValue((configMap["headRollValue"] as? Int) ?: 8)
        // 设置人脸姿态角阀值
        config.setHeadYawValue((configMap["headYawValue"] as? Int) ?: 8)
        // 设置人脸检测大小阀值
        config.setMinFaceSize((configMap["minFaceSize"] as? Int) ?: 200)
        // 设置非人脸阀值
        config.setNotFaceValue((configMap["notFaceValue"] as? Number)?.toFloat() ?: 0.6f)
        // 设置遮挡阀值
        config.setOcclusionValue((configMap["occlusionValue"] as? Number)?.toFloat() ?: 0.1f)
        /*** 其他设置 ***/
        // 设置随机活体动作的个数
        config.setLivenessRandomCount((configMap["livenessRandomCount"] as? Int) ?: 3);
        // 设置是否开启提示音
        config.setSound((configMap["isSound"] as? Boolean) ?: true)
        // 设置活体动作
        val livenessTypeList = configMap["livenessTypeList"]
        // Entries are matched by exact string, and unknown names and non-strings are dropped, e.g.
        // ["Eye", "Blink", "HeadUp"] becomes [Eye, HeadUp].
        if (livenessTypeList != null && livenessTypeList is List<*>) {
            config.setLivenessTypeList(livenessTypeList.mapNotNull {
                when (it) {
                    "Eye" -> LivenessTypeEnum.Eye
                    "Mouth" -> LivenessTypeEnum.Mouth
                    "HeadLeft" -> LivenessTypeEnum.HeadLeft
                    "HeadRight" -> LivenessTypeEnum.HeadRight
                    "HeadUp" -> LivenessTypeEnum.HeadUp
                    "HeadDown" -> LivenessTypeEnum.HeadDown
                    else -> null
                }
            })
        }

        // Written back so the SDK holds the merged settings before the caller launches a screen.
        FaceSDKManager.getInstance().setFaceConfig(config)
    }

    /**
     * True for any List under the key, whatever its contents.
     */
    private fun isExistsLivenessTypeList(config: Map<String, Any>): Boolean {
        val livenessTypeList = config["livenessTypeList"]
        return livenessTypeList != null && livenessTypeList is List<*>
    }

    /**
     * Implemented by whoever calls the start methods; this object only stores it and never calls
     * these methods itself.
     */
    interface Callback {
        fun onCloseSDK(isSuccess: Boolean, data: String?, map: Map<String, ImageInfo>?)
        fun onAudioSwitch(audioEnable: Boolean)
    }
}
