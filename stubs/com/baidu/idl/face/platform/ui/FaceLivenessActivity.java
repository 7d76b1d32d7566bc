// Stand-in for the Baidu face SDK's liveness screen: the detection screen plus a line naming the liveness actions.
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;

public class FaceLivenessActivity extends FaceDetectActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView actions = new TextView(this);
        actions.setId(android.R.id.text1);
        actions.setText(FaceSDKManager.getInstance().getFaceConfig().livenessTypeList.toString());
        content.addView(actions);
    }
}
