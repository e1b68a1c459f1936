package com.fenvolin.xiansubway;

import android.content.Context;

import java.io.File;

/**
 * Where a photo taken for the identity card is written before it is read.
 */
public final class CacheFileUtil {

    private CacheFileUtil() {
    }

    public static File getCacheFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
