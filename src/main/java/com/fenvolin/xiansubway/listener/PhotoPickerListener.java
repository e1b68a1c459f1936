/*
 * Runs a photo-picking flow from a click, through permission and activity-result callbacks, to
 * onPicked. onClick shows a two-item dialog. request then either starts the matching activity at
 * once or asks for the permission. This listener receives neither callback itself, so the hosting
 * activity must forward its permission results to handlePermissionResult and its activity results
 * to handleActivityResult. Both paths write into the same cache file, so each pick overwrites the
 * previous one.
 */
package com.fenvolin.xiansubway.listener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Click listener that lets the user take a photo (request 11, camera permission request 0) or pick
 * one from the gallery (request 21, storage permission request 1); the picture is written to
 * {@code fileName} in the cache folder and handed to {@link #onPicked}. Request 31 answers a crop
 * that wrote that file itself.
 */
public abstract class PhotoPickerListener implements View.OnClickListener {
    private final Activity mActivity;
    private final File mFile;

    public PhotoPickerListener(Activity activity, String fileName) {
        mActivity = activity;
        mFile = new File(activity.getCacheDir(), fileName);
    }

    public abstract void onPicked(Drawable drawable, File croppedFile);

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(mActivity)
                .setItems(new CharSequence[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        request(Manifest.permission.CAMERA, 0);
                    } else {
                        request(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
                    }
                }).show();
    }

    private void request(String permission, int requestCode) {
        // When the permission is already held, the request code goes straight to start, where it
        // also chooses between camera (0) and gallery (anything else).
        if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            start(requestCode, mActivity);
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }

    private void start(int permissionRequest, Activity activity) {
        if (permissionRequest == 0) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 11);
        } else {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            activity.startActivityForResult(pick, 21);
        }
    }

    /**
     * Any granted code other than 0 opens the gallery; a denial does nothing.
     */
    public void handlePermissionResult(int requestCode, boolean granted, Activity activity) {
        if (granted) {
            start(requestCode, activity);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            // The camera intent sets no output location, so the picture comes back as a Bitmap in
            // the data extra. It is saved as PNG, which ignores the quality value 100.
            if (requestCode == 11 && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(mFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else if (requestCode == 21 && data != null && data.getData() != null) {
                // The picked content is copied 8 KB at a time. If the resolver gives a null
                // stream, the loop never runs and the file is left empty, so onPicked is skipped
                // below.
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(mFile)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (requestCode != 31) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        // length() is 0 for both a missing and an empty file. createFromPath may still return null
        // if the bytes do not decode as an image.
        if (mFile.length() > 0) {
            onPicked(BitmapDrawable.createFromPath(mFile.getPath()), mFile);
        }
    }
}
