// Stand-in for PictureSelector 3 (not on Maven Central): one picked file and its cropped copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String cutPath;

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
