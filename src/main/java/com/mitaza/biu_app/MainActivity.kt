/*
 * Hosts the Flutter app and, each time the activity is created, starts face SDK initialization
 * after the Flutter setup done in super.onCreate. Both callbacks have empty bodies, so nothing
 * here reacts to the outcome.
 */
package com.mitaza.biu_app

import android.os.Bundle

import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.listener.IInitCallback

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initializes the face SDK with the license id and license file name
        FaceSDKManager.getInstance().initialize(
            activity, "biu-face-android", "idl-license.face-android",
            object : IInitCallback {
                override fun initSuccess() {}

                override fun initFailure(errCode: Int, errMsg: String) {}
            })
    }
}
