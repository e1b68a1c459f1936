/*
 * Reports whether a path names an existing file or folder, and false for null.
 */
package com.fenvolin.xiansubway.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
