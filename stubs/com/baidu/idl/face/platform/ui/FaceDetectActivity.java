// Stand-in for the Baidu face SDK's silent detection screen: no camera, no detector. Its content is a sound button;
// whoever plays the camera ends the session through onCompletion.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.Map;

public class FaceDetectActivity extends Activity {
    public enum Status { SUCCESS, TIMEOUT, FAILURE }

    protected LinearLayout content;
    private boolean sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sound = FaceSDKManager.getInstance().getFaceConfig().sound;
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText(sound ? "Sound on" : "Sound off");
        button.setOnClickListener(v -> {
            sound = !sound;
            button.setText(sound ? "Sound on" : "Sound off");
            onSoundSwitch(sound);
        });
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(button);
        setContentView(content);
    }

    /** Called with the new sound state after each tap of the sound button. */
    public void onSoundSwitch(boolean sound) {
    }

    /** Ends the session; images maps each key to its image, best first. */
    public void onCompletion(Status status, String message, Map<String, ImageInfo> images) {
    }
}
