/*
 * Gives subclass activities one shared way to get an image, either picked from documents or taken
 * with the camera, and passes its file path to onImageSelected or onImageCaptured. Showing
 * selectImageDialog starts either path. The album path opens the picked image and copies its bytes
 * into a new temp JPEG. The camera path checks the camera permission, creates the temp file first
 * and lets the camera app write into it. Both store the resulting path in imagePath, and photoFile
 * carries the camera target from launchCamera to the capture result.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import app.util2.PermissionHelper;
import app.viewmodel.BaseViewModel;
import app.util.CommonUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.widget.SelectImageDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base class providing photo selection and capture functionality
 * Handles both album selection and camera capture with permission management
 */
public abstract class PhotoActivity<T extends ViewBinding, VM extends BaseViewModel>
        extends BaseActivity<T, VM> {
    
    public final int albumRequestCode = 1;
    public final int cameraRequestCode = 2;
    /**
     * Path of the most recent image, reset to empty when a capture returns an empty path.
     */
    public String imagePath = "";
    /**
     * Set by launchCamera before the result arrives, and read by the callback of
     * takePictureLauncher.
     */
    public File photoFile;
    
    public final int permissionRequestCode = 1001;
    public final Lazy<PermissionHelper> imageHelper = LazyKt.lazy(() -> new PermissionHelper());

    public final PermissionHelper getImageHelper() {
        return imageHelper.getValue();
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    
    // ActivityResultLauncher for selecting a photo from the album
    public final ActivityResultLauncher<String[]> albumLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(),
            new ActivityResultCallback<Uri>() {
                @Override
                public final void onActivityResult(Uri uri) {
                    // Every failure falls through to the same error toast: a null uri from a
                    // cancelled picker, a null stream or a failed copy. Only success returns
                    // early.
                    try {
                        if (uri != null) {
                            // Throws FileNotFoundException when the document cannot be opened,
                            // which the catch below handles.
                            InputStream inputStream = getContentResolver().openInputStream(uri);
                            if (inputStream != null) {
                                String copyStreamOf = copyStreamToFile(inputStream);
                                if (copyStreamOf != null) {
                                    setImagePath(copyStreamOf);
                                    onImageSelected(copyStreamOf);
                                    return;
                                }
                            }
                        }
                        // No image could be read or copied
                        CommonUtilsKt.showToast(getString(R.string.error_photo));
                    } catch (FileNotFoundException e) {
                        CommonUtilsKt.showToast(getString(R.string.error_photo));
                    }
                }
            }
    );

    // ActivityResultLauncher for taking a photo with the camera
    public final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public final void onActivityResult(Boolean it) {
                    // Reads the file chosen by the latest launchCamera. The boolean is true only
                    // when the camera app reports a saved image, and the file must also still
                    // exist.
                    File file = photoFile;
                    if (it && file != null && file.exists()) {
                        if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                            String absolutePath = file.getAbsolutePath();
                            setImagePath(absolutePath);
                            String filePath = file.getAbsolutePath();
                            onImageCaptured(filePath);
                            return;
                        }
                        // A capture that yields an empty path clears imagePath and still shows the
                        // error toast below.
                        setImagePath("");
                    }
                    CommonUtilsKt.showToast(getString(R.string.error_photo));
                }
            }
    );

    // Permission for camera
    public final String cameraPermission = "android.permission.CAMERA";
    /**
     * Passed to the permission helper for when camera access must be asked for. A grant goes
     * straight to launchCamera, and a refusal only shows a toast.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public final void onActivityResult(Boolean isGranted) {
                    if (isGranted) {
                        launchCamera();
                    } else {
                        CommonUtilsKt.showToast(getString(R.string.permission_content_default));
                    }
                }
            }
    );

    /**
     * Created lazily on first access. Subclasses show it to let the user choose between the album
     * and the camera.
     */
    public final Lazy<SelectImageDialog> selectImageDialog = LazyKt.lazy(
            () -> new SelectImageDialog(
                    this,
                    new SelectImageDialog.OnSelectListener() {
                        @Override
                        public void onAlbum() {
                            // Limits the document picker to image MIME types.
                            albumLauncher.launch(new String[]{"image/*"});
                        }

                        @Override
                        public void takePicture() {
                            // Last callback is left to its default value
                            PermissionHelper.requestPermission$default(
                                    getImageHelper(),
                                    PhotoActivity.this,
                                    cameraPermission,
                                    R.string.permission_camera_picture,
                                    cameraPermissionLauncher,
                                    () -> {
                                        launchCamera();
                                        return Unit.INSTANCE;
                                    },
                                    null,
                                    32,
                                    null
                            );
                        }
                    }
            )
    );

    public abstract void onImageSelected(String imagePath);
    public abstract void onImageCaptured(String imagePath);

    /**
     * The file is created before the camera opens because TakePicture needs a target URI to write
     * into.
     */
    public final void launchCamera() {
        File file = createImageFile();
        Uri uriToTakePicture;
        if (file != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                uriToTakePicture = FileProvider.getUriForFile(this, "xian.my.provider", file);
            } else {
                uriToTakePicture = Uri.fromFile(file);
            }
            takePictureLauncher.launch(uriToTakePicture);
        } else {
            CommonUtilsKt.showToast(getString(R.string.error_photo));
        }
        // Overwritten on every call, with null when no file could be created, so it never keeps an
        // earlier target.
        photoFile = file;
    }

    /**
     * Returns the absolute path of the copy, or null when the target file cannot be created or a
     * write fails. The input stream is closed in every case.
     */
    public final String copyStreamToFile(InputStream inputStream) {
        String str = null;
        try {
            try {
                Ref.IntRef intRef = new Ref.IntRef();
                byte[] bytes = new byte[1024];
                File file = createImageFile();
                FileOutputStream out = new FileOutputStream(file);
                while (true) {
                    // Copies in 1024-byte chunks. A 2500-byte image is read as 1024, 1024 and 452
                    // bytes, then read returns -1 and the output is closed.
                    int read = inputStream.read(bytes);
                    intRef.element = read;
                    if (read != -1) {
                        out.write(bytes, 0, intRef.element);
                        out.flush();
                    } else {
                        out.close();
                        if (file != null) {
                            str = file.getAbsolutePath();
                        }
                        return str;
                    }
                }
            } catch (Exception e) {
                // A null file from createImageFile makes the FileOutputStream constructor throw,
                // which also lands here, so a failed copy shows a toast and returns null.
                CommonUtilsKt.showToast(getString(R.string.error_photo));
                return str;
            }
        } finally {
            try {
                // A failing close is rethrown unchecked and replaces the value returned from the
                // try block.
                inputStream.close();
            } catch (IOException e) {
                throw rethrow(e);
            }
        }
    }

    public final File createImageFile() {
        // Names files JPEG_ plus a yyyyMMdd_HHmmss time stamp and an underscore. createTempFile
        // appends a unique suffix and .jpg, so two photos taken in the same second still get
        // distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + '_';
        // The pictures directory in app-specific external storage. If it is null, createTempFile
        // falls back to the default temporary directory.
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(imageFileName, ".jpg", file);
        } catch (IOException e) {
            // Callers treat null as failure. launchCamera shows a toast, and copyStreamToFile ends
            // up in its catch.
            return null;
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
        // Never returns normally. The call site writes throw rethrow(e) so that path visibly ends
        // there.
        throw (E) throwable;
    }
}
