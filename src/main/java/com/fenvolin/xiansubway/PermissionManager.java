/*
 * Parks a WebView file pick while a permission request is pending. setPendingFileChooser stores
 * the callback and the chooser intent, handlePermissionGranted launches the chooser with request
 * 4, and onActivityResult hands the picked file back once.
 */
package com.fenvolin.xiansubway;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A web page's pending file pick: the pick waits for the permission it asked for (request 3) and
 * the chosen files go back to the page.
 */
public final class PermissionManager {
    public static final int REQUEST_CODE_PERMISSION = 3;
    public static final int REQUEST_CODE_CHOOSE_FILE = 4;
    private static final PermissionManager INSTANCE = new PermissionManager();
    private ValueCallback<Uri[]> mFilePathCallback;
    private Intent mChooserIntent;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a page's file pick until the permission is granted. */
    public void setPendingFileChooser(ValueCallback<Uri[]> callback, Intent chooserIntent) {
        // A second pending pick replaces the first one's callback and intent.
        mFilePathCallback = callback;
        mChooserIntent = chooserIntent;
    }

    public void handlePermissionGranted(Activity activity) {
        if (mChooserIntent != null) {
            activity.startActivityForResult(mChooserIntent, REQUEST_CODE_CHOOSE_FILE);
            // Cleared after launch so a second grant does not open the chooser again; the callback
            // stays until the result arrives.
            mChooserIntent = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE_FILE || mFilePathCallback == null) {
            return;
        }
        // Holds at most the one Uri from getData; a cancelled or empty result sends null, which
        // ends the page's pick.
        Uri[] result = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                ? new Uri[]{data.getData()} : null;
        mFilePathCallback.onReceiveValue(result);
        // Dropped after one delivery, so later results for request 4 are ignored.
        mFilePathCallback = null;
    }
}
