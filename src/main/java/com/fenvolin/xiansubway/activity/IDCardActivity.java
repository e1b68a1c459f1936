/*
 * Guides the user through photographing both sides of an identity card and hands the results to
 * the real-name confirmation screen. Each side's button opens the SDK camera, and onActivityResult
 * routes the captured file to recIDCard. recIDCard previews the image, uploads it over OkHttp and
 * runs OCR on it in parallel. The upload fills frontImagePath or backImagePath, the OCR fills
 * frontResult or backResult, and the next button needs all four before it posts them as a sticky
 * event. A sticky "real_name_suc" event closes the screen, and an agreement dialog appears until
 * the user accepts it once.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.CacheFileUtil;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.event.IdCardInfo;
import com.fenvolin.xiansubway.model.UploadImage;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.widget.CustomDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IDCardActivity extends BaseActivity {

    /**
     * Preference key for whether the user accepted the agreement dialog; it reads false until the
     * OK button stores true.
     */
    private static String SP_KEY_AGREEMENT = "sp_key_agreement";
    Toolbar toolbar;
    TextView title;
    /**
     * OCR results for each side, written from the OCR callback in recIDCard; both must be non-null
     * before the next button goes on.
     */
    private IDCardResult frontResult;
    private IDCardResult backResult;
    /**
     * Despite the name, these hold the first entry of the upload response's data list, not a local
     * file path; each stays null until an upload for that side succeeds.
     */
    private String frontImagePath;
    private String backImagePath;
    private ProgressDialog progressDialog;
    private String frontImageUrl;
    private String backImageUrl;
    private CustomDialog mAgreementDialog;
    /**
     * Read from the launching intent and passed unchanged to RealNameConfirmActivity.
     */
    private boolean toInvoices;

    /**
     * onActivityResult handles these two codes by reading a content Uri from the result; both
     * card-side buttons use REQUEST_CODE_CAMERA instead.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the sticky subscriber below still
        // receives events while the confirmation screen is in front.
        EventBus.getDefault().register(this);
    }


    /**
     * Builds and shows the agreement dialog, with its text view made scrollable for long text. OK
     * stores acceptance, so later visits skip the dialog; cancel stores false and closes this
     * screen, so the flow cannot go on without acceptance.
     */
    private void initDialog() {
        mAgreementDialog = new CustomDialog(this, R.layout.idcard_dialog_layout);
        TextView tv_dialog = mAgreementDialog.getView().findViewById(R.id.dialog_remind_text);
        tv_dialog.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAgreementDialog.getView().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgreementDialog.dismiss();
                setAgreement(true);
            }
        });

        mAgreementDialog.getView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgreementDialog.dismiss();
                setAgreement(false);
                IDCardActivity.this.finish();
            }
        });
        mAgreementDialog.show();
    }


    private void gotoRealNameConfirm() {
        // Because the event is sticky, RealNameConfirmActivity receives the card data even though
        // it registers after this post. The paths carry the upload response values, not local
        // files.
        EventBus.getDefault().postSticky(new EventMessage<>("real_name_id_card", new IdCardInfo(frontImagePath, backImagePath, frontResult, backResult)));
        Intent intent = new Intent(this, RealNameConfirmActivity.class);
        intent.putExtra("toInvoices",toInvoices);
        startActivity(intent);
    }

    /**
     * Being sticky, this method also receives the "real_name_id_card" event this screen posted
     * itself; that action and any other are ignored. On "real_name_suc" it finishes and removes
     * the event, so a later registration of this screen does not receive it and finish at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void uploadStatus(EventMessage message) {
        if (message.getAction().equals("real_name_suc")) {
            IDCardActivity.this.finish();
            EventBus.getDefault().removeStickyEvent(message);
        }
    }


    @Override
    protected void initViews() {
        // Defaults to false when the extra is absent.
        toInvoices = getIntent().getBooleanExtra("toInvoices",false);

        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("添加实名信息");

        // Initializes the SDK's native camera helper with the license held by the OCR singleton;
        // onDestroy releases it. The error callback changes no state.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(errorCode);
                                break;
                        }
                    }
                });

        findViewById(R.id.id_card_front_button).setOnClickListener(new
                                                                           View.OnClickListener() {
                                                                               @Override
                                                                               public void onClick(View v) {
                                        // The camera writes to the cache file from CacheFileUtil,
                                        // and onActivityResult rebuilds the same path the same
                                        // way. The "contentType" extra tells the result handler
                                        // which side was taken; both sides share that one cache
                                        // file.
                                        Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                                        intent.putExtra("outputFilePath",
                                                CacheFileUtil.getCacheFile(getApplication()).getAbsolutePath());
                                        intent.putExtra("nativeEnable",
                                                true);
                                        intent.putExtra("nativeEnableManual",
                                                true);
                                        intent.putExtra("contentType",
                                                "IDCardFront");
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA);

                                                                               }
                                                                           }
        );

        findViewById(R.id.id_card_back_button).setOnClickListener(new
                                                                          View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  // Same as the front button except for the
                                                                                  // "IDCardBack" content type; both buttons use
                                                                                  // REQUEST_CODE_CAMERA, so the result handler tells
                                                                                  // the sides apart only by that extra.
                                                                                  Intent intent = new Intent(IDCardActivity.this, CameraActivity.class);
                                                                                  intent.putExtra("outputFilePath",
                                                                                          CacheFileUtil.getCacheFile(getApplication()).getAbsolutePath());
                                                                                  intent.putExtra("nativeEnable",
                                                                                          true);
                                                                                  intent.putExtra("nativeEnableManual",
                                                                                          true);
                                                                                  intent.putExtra("contentType",
                                                                                          "IDCardBack");
                                                                                  startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                                                              }
                                                                          }
        );

        findViewById(R.id.btn_idcard_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OCR result and the upload response arrive independently, so a side counts as
                // done only when both are present. A failed OCR or upload leaves its field null
                // and keeps the user on this screen.
                if (frontResult == null || TextUtils.isEmpty(frontImagePath)) {
                    ToastUtil.show("请先上传身份证正面照片");
                    return;
                }

                if (backResult == null || TextUtils.isEmpty(backImagePath)) {
                    ToastUtil.show("请先上传身份证反面照片");
                    return;
                }

                gotoRealNameConfirm();
            }
        });


        // Runs on each entry: while the stored flag is false, including the first visit through
        // the default value, the dialog is shown over the already wired page.
        if (!getAgreement()) {
            initDialog();
            return;
        }
    }

    private void setAgreement(boolean result) {
        PrefsManager.getInstance().putBoolean(SP_KEY_AGREEMENT, result);
    }

    private boolean getAgreement() {
        return PrefsManager.getInstance().getBoolean(SP_KEY_AGREEMENT, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_idcard;
    }

    /**
     * Shows the image in the side's button, then starts the upload and the OCR request together,
     * and stores each result for the side named by idCardSide. Only "front" and "back" are
     * matched; for any other value OCR still runs but its result is dropped, and nothing is
     * previewed or uploaded.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        File file = new File(filePath);
        // BitmapFactory returns null for a file it cannot decode, which leaves the button without
        // an image.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

        if ("front".equals(idCardSide)) {
            ImageView idCardFrontButton = (ImageView) findViewById(R.id.id_card_front_button);
            idCardFrontButton.setImageBitmap(bitmap);
            // The upload does not wait on the OCR call below; either may finish first, and each
            // writes only its own field.
            uploadFile(new File(filePath), true);
        } else if ("back".equals(idCardSide)) {
            ImageView idCardFrontButton = (ImageView) findViewById(R.id.id_card_back_button);
            idCardFrontButton.setImageBitmap(bitmap);
            uploadFile(new File(filePath), false);
        }


        // On error only the SDK message is shown; any earlier result for that side is kept.
        OCR.getInstance(IDCardActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                saveResult(result);
            }

            private void saveResult(IDCardResult result) {
                if ("front".equals(idCardSide)) {
                    frontResult = result;
                } else if ("back".equals(idCardSide)) {
                    backResult = result;
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtil.show(error.getMessage());
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("front", filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            String filePath = getRealPathFromURI(uri);
            recIDCard("back", filePath);
        }


        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            // Built the same way as the outputFilePath the buttons passed to the camera.
            String filePath = CacheFileUtil.getCacheFile(getApplicationContext()).getAbsolutePath();
            // A missing or unrecognised contentType ignores the capture.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
    }

    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Resolves a content Uri to a filesystem path by reading the MediaStore DATA column of the
     * first row; when the resolver returns no cursor, the Uri's own path is returned.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String value = cursor.getString(index);
            cursor.close();
            return value;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native helper set up in initViews and unregisters the subscriber before the
        // superclass teardown.
        CameraNativeHelper.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posts the image as multipart field "imageFiles", with a file name built from the session's
     * unique key. A 200 response whose message code is "20000" and whose data list is non-empty
     * stores the first data entry for the chosen side. Any other outcome shows an upload-failure
     * toast and leaves the field unchanged.
     */
    private void uploadFile(File file, final boolean front) {
        // A new client is built for every upload.
        OkHttpClient client = new OkHttpClient.Builder().build();

        RequestBody hea = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", UserSession.getUniqueKey() + ".png", hea);


        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(part)
                .build();
        // The base URL comes from the "old.api.url" system property, with a fallback default.
        Request request = new Request.Builder().url(System.getProperty("old.api.url", "https://upload.example/") + "api/v2/app/image/upload").post(requestBody).build();
        // The dialog is closed in the failure callback and in every response path. OkHttp calls back off
        // the main thread, so UI work goes through runOnUiThread.
        showLoading();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.show("小主请重试");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp callback thread before switching to the UI thread; the body
                // is parsed only for status 200.
                String string = response.body().string();
                int code = response.code();
                if (code == 200) {
                    final UploadImage image = JSON.parseObject(string, UploadImage.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // If any of these checks fails, control falls through to the failure
                            // toast.
                            if (image != null && image.getMsg().getCode().equals("20000") && image.getData().size() > 0) {
                                if (front) {
                                    frontImagePath = image.getData().get(0);
                                } else {
                                    backImagePath = image.getData().get(0);
                                }

                                // Returning here skips the failure toast below.
                                return;
                            }
                            ToastUtil.show("头像上传失败");

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            ToastUtil.show("头像上传失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the dialog on first use and reuses it, so repeated uploads show the same dialog.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }


    /**
     * Does nothing when no dialog has been created yet.
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
