// Stand-in for the Baidu face SDK's captured image: its base64.
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    public final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }
}
