/*
 * Gives one fixed path in the app's private files directory, so every caller shares and overwrites
 * a single picture.
 */
package com.fenvolin.xiansubway;

import android.content.Context;

import java.io.File;

/**
 * The one file the ID-card camera writes its picture to; each capture replaces the last.
 */
public class CacheFileUtil {
    public static File getCacheFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
