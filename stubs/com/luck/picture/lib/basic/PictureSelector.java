// Stand-in for PictureSelector 3 (not on Maven Central): there is no camera or gallery UI here, so
// every selection ends as cancelled (no picture).
package com.luck.picture.lib.basic;

import android.app.Activity;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelector {
    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public CameraModel openCamera(int mimeType) {
        return new CameraModel();
    }

    public SystemModel openSystemGallery(int mimeType) {
        return new SystemModel();
    }

    public static final class CameraModel {
        /**
         * This stub ignores every camera setting, while PictureSelector applies the crop engine,
         * image format, output folder and file name to the picture it takes.
         */
        public CameraModel setCropEngine(CropFileEngine engine) {
            return this;
        }

        public CameraModel setCameraImageFormat(String format) {
            return this;
        }

        public CameraModel setCameraImageFormatForQ(String format) {
            return this;
        }

        public CameraModel setOutputCameraDir(String dir) {
            return this;
        }

        public CameraModel setOutputCameraImageFileName(String name) {
            return this;
        }

        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            listener.onCancel();
        }
    }

    public static final class SystemModel {
        public SystemModel setSelectionMode(int mode) {
            return this;
        }

        public SystemModel setCropEngine(CropFileEngine engine) {
            return this;
        }

        public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
            listener.onCancel();
        }
    }
}
