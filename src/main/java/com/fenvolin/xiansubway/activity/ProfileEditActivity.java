/*
 * Lets the user change their avatar and nickname, and shows their masked phone number and
 * real-name status. For the avatar, the photo picker produces a cropped file, which uploadFile
 * posts as a multipart form with OkHttp; the first returned image name then goes to
 * uploadUserInfo. For the nickname, the name dialog calls uploadUserInfo directly, and
 * onUserInfoResult writes whatever the server confirms into UserSession and the views. One
 * progress dialog is shared by both flows, and onDestroy cancels whatever is still pending. The
 * picker only works because onActivityResult and onRequestPermissionsResult forward their results
 * to it.
 */
package com.fenvolin.xiansubway.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.config.IdCardFlowState;
import com.fenvolin.xiansubway.listener.PhotoPickerListener;
import com.fenvolin.xiansubway.model.ChangeUserInfoFinalRes;
import com.fenvolin.xiansubway.model.UploadImage;
import com.fenvolin.xiansubway.request.ApiV2AppUserChangeinfoPostReq;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.widget.CustomDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProfileEditActivity extends BaseActivity implements ActionMenuView.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener {

    Toolbar toolbar;
    TextView title;
    private ActionMenuView actionMenuView;
    private EditText etChangeName;
    /**
     * Collects the profile-update subscriptions so that onDestroy can dispose all of them in one
     * call.
     */
    private CompositeDisposable mCompositeDisposable;
    private PhotoPickerListener mPhotoListener;
    private ProgressDialog progressDialog;
    /**
     * The in-flight avatar upload is kept here so that onDestroy can cancel it, and the response
     * callback checks that cancellation before touching views.
     */
    private Call mUploadCall;
    /**
     * Built once in initChangeNameDialog and reused on every open; its text field is refilled with
     * the current nickname just before each show.
     */
    private CustomDialog mChangeNameDialog;
    LinearLayout llHeadImage;
    ImageView headImage;
    TextView name;
    private LinearLayout mLlVerifyName;
    private TextView mTvVerified;
    @Override
    protected void initViews() {
        // The dialog must exist before the name row's click listener can open it, so it is built
        // first.
        initChangeNameDialog();
        mCompositeDisposable = new CompositeDisposable();

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(v->onBackPressed());
        title = findViewById(R.id.title);
        // The picker saves its crop under the user id plus ".png", and every cropped result goes
        // straight to uploadFile; the picker itself is driven by the forwarded activity and
        // permission results below.
        mPhotoListener = new PhotoPickerListener(this, UserSession.getUserId() +".png") {

            @Override
            public void onPicked(Drawable drawable, File croppedFile) {
                uploadFile(croppedFile);
            }
        };
        llHeadImage = findViewById(R.id.ll_modify_head_image);
        llHeadImage.setOnClickListener(mPhotoListener);

        headImage = findViewById(R.id.head_image);
        name = findViewById(R.id.tv_change_user_name) ;
        findViewById(R.id.ll_change_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) mChangeNameDialog.getView().findViewById(R.id.et_change_name)).setText(name.getText());
                mChangeNameDialog.show();
            }
        });
        toolbar.setBackgroundColor(Color.WHITE);
        title.setText(R.string.edit_profile);
        title.setTextColor(getResources().getColor(R.color.black_333333));
        // Avatar URL and nickname come from stored preferences with empty defaults, so a missing
        // URL falls back to the default head image.
        ImageLoader.load(this, headImage, PrefsManager.getInstance().getString("user_avatar_url",""), R.mipmap.ic_default_head_img);
        name.setText(PrefsManager.getInstance().getString("user_nick_name",""));

        String phoneNo = UserSession.getPhone();
        // A present phone number is shown masked by AccountCodeUtils, and a null or empty one is
        // shown as an empty string.
        if (!TextUtils.isEmpty(phoneNo)) {
            phoneNo = AccountCodeUtils.maskPhone(phoneNo);
        } else {
            phoneNo = "";
        }
        ((TextView) findViewById(R.id.tv_phone_no)).setText(phoneNo);

        mLlVerifyName = findViewById(R.id.ll_verify_name);
        mLlVerifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on the label that getUserRealState last set: the verified
                // text opens the identity details, and any other text starts a new ID card
                // capture.
                if (TextUtils.equals(mTvVerified.getText(), getString(R.string.real_name_verified))) {
                    Intent intent = new Intent(ProfileEditActivity.this, IdentityInfoActivity.class);
                    startActivity(intent);
                } else {
                    // IdCardFlowState.flowType is a shared static field, reset to 0 before the
                    // capture screen opens.
                    IdCardFlowState.flowType = 0;
                    gotoIDCard();
                }
            }
        });

        // Looked up after the listener is attached; this works because the listener only reads it
        // when clicked.
        mTvVerified = findViewById(R.id.tv_verified);
    }

    /**
     * On API 23 and above, IDCardActivity opens only when PermissionRequester reports that every
     * requested permission was granted; below API 23 there are no runtime permissions, so it opens
     * directly.
     */
    private void gotoIDCard() {
        //判断是否6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.with(ProfileEditActivity.this)
                    .request(getString(R.string.privacy_storage_camera_real_name), new PermissionCallback() {
                        @Override
                        public void onResult(List<String> deniedList, boolean grantAll) {
                            super.onResult(deniedList, grantAll);
                            if (grantAll) {
                                Intent intent = new Intent(ProfileEditActivity.this, IDCardActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, 1, 2);
        } else {
            Intent toCamera = new Intent(ProfileEditActivity.this, IDCardActivity.class);
            startActivity(toCamera);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The real-name row is refreshed on every resume, so coming back from the verification
        // screens shows the latest state.
        getUserRealState();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Cancelling makes the pending OkHttp callback see isCanceled(), so a successful response
        // skips its UI work.
        if (mUploadCall != null) {
            mUploadCall.cancel();
        }
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 11, 21 and 31 are handed to the photo picker, and every code still
        // reaches the superclass afterwards.
        if (requestCode == 11 || requestCode == 21 || requestCode == 31) {
            mPhotoListener.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Case 0 looks only at the first grant result, and empty arrays forward nothing.
                if (permissions.length > 0 && grantResults.length > 0) {
                    mPhotoListener.handlePermissionResult(requestCode, grantResults[0] == PackageManager.PERMISSION_GRANTED, this);
                }
                break;
            case 1:
                // Case 1 counts as granted only when every entry is PERMISSION_GRANTED, so one
                // denial among three makes the result false.
                if (grantResults.length > 0) {
                    boolean result = true;
                    for (int i : grantResults) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            result = false;
                            break;
                        }
                    }
                    mPhotoListener.handlePermissionResult(requestCode, result, this);
                }
                break;
            default:
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves menu clicks unconsumed.
        return false;
    }


    /**
     * Cancel just closes the dialog. Confirm rejects an empty name with a toast and keeps the
     * dialog open; otherwise it sends only the nickname (avatar null) and closes the dialog.
     */
    private void initChangeNameDialog(){
        mChangeNameDialog = new CustomDialog(this, R.layout.dialog_change_name);
        mChangeNameDialog.getView().findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeNameDialog.dismiss();
            }
        });
        mChangeNameDialog.getView().findViewById(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etChangeName = (EditText) mChangeNameDialog.getView().findViewById(R.id.et_change_name);
                String nickname = etChangeName.getText().toString();
                if ("".equals(nickname)) {
                    ToastUtil.show("昵称不能为空");
                    return;
                }
                uploadUserInfo(null,nickname);
                mChangeNameDialog.dismiss();
            }
        });
        EditText editText = (EditText) mChangeNameDialog.getView().findViewById(R.id.et_change_name);
        // Each insertion that equals a single space or contains any listed ASCII or full-width
        // punctuation is dropped whole by returning "", while null keeps it unchanged. For
        // example, pasting "ab!" inserts nothing. The second filter caps the name at 20
        // characters.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(source.toString());
                if (source.equals(" ")|| matcher.find()) { // drop spaces and special characters
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(20)});
    }

    /**
     * Builds a one-part multipart form named "imageFiles" with the user-id file name and posts it
     * with a new OkHttpClient. The callbacks run on an OkHttp thread, so all view work is posted
     * through runOnUiThread.
     */
    private void uploadFile(File file){
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("imageFiles", UserSession.getUserId() +".png", requestBody);
        RequestBody requestBody1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(multipartBody)
                .build();
        String url = "https://upload.transit.example/api/v2/app/image/upload";
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody1)
                .build();
        showLoading();
        mUploadCall = client.newCall(request);
        mUploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.showLong("小主请重试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read off the main thread, before the status check, and JSON parsing
                // also happens here.
                final String responseText = response.body().string();
                if(response.code() == 200){
                    final UploadImage uploadImage = JSON.parseObject(responseText, UploadImage.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (call.isCanceled()) {
                                return;
                            }
                            dismissLoading();
                            // Success needs code "20000" and at least one returned name. The first
                            // name then becomes the new avatar, with a null nickname so that only
                            // the avatar changes.
                            if (uploadImage!= null && uploadImage.getMsg().getCode().equals("20000") &&uploadImage.getData().size()>0){
                                uploadUserInfo(uploadImage.getData().get(0),null);
                            }else{
                                ToastUtil.show("头像上传失败");
                            }

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            ToastUtil.showLong("小主请重试");
                        }
                    });
                }
            }
        });
    }



    /**
     * Callers pass exactly one non-null argument, so each call changes either the avatar or the
     * nickname. The request runs synchronously on the io scheduler and its result arrives on the
     * main thread; the subscription is tracked for disposal in onDestroy.
     */
    private void uploadUserInfo(final String avatarName, final String nickName) {
        showLoading();
        Disposable disposable = Single.fromCallable(new Callable<ChangeUserInfoFinalRes>() {
            @Override
            public ChangeUserInfoFinalRes call() throws Exception {
                ApiV2AppUserChangeinfoPostReq request = RequestFactory.createUserInfoRequest(avatarName, nickName);
                ApiClient apiClient = ApiClient.getInstance();
                return apiClient.execute(request);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ChangeUserInfoFinalRes>() {
                    @Override
                    public void onSuccess(ChangeUserInfoFinalRes changeUserInfoFinalRes) {
                        onUserInfoResult(changeUserInfoFinalRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil.showLong("小主请重试");
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Code "20000" means success: each field the server returns non-null is saved to UserSession
     * and shown. Any other code shows the server's message. The loading dialog is dismissed first
     * in both cases.
     */
    private void onUserInfoResult(ChangeUserInfoFinalRes changeUserInfoFinalRes) {
        dismissLoading();
        if (changeUserInfoFinalRes.msg.code.equals("20000")) {
            if (changeUserInfoFinalRes.data.avatar != null) {
                UserSession.setAvatar(changeUserInfoFinalRes.data.avatar);
                ImageLoader.load(ProfileEditActivity.this, headImage, changeUserInfoFinalRes.data.avatar, R.mipmap.ic_default_head_img);
            }
            if (changeUserInfoFinalRes.data.nickName !=null){
                UserSession.setNickName(changeUserInfoFinalRes.data.nickName);
                name.setText(changeUserInfoFinalRes.data.nickName);
            }
            ToastUtil.showLong("更新成功");
        } else {
            ToastUtil.showLong(changeUserInfoFinalRes.msg.message);
        }
    }

    /**
     * The dialog is created lazily on first use and reused afterwards, so repeated calls show the
     * same instance.
     */
    public void showLoading(){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }

    public void dismissLoading(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * State "1" shows the verified label in darker grey, and "2" shows the not-verified label in
     * lighter grey. Any other value, including null, hides the row, so verification cannot be
     * started from this screen.
     */
    public void getUserRealState() {
        String realNameState = UserSession.getRealNameState();
        if (TextUtils.equals(realNameState, "1")) {
            mTvVerified.setText(R.string.real_name_verified);
            mTvVerified.setTextColor(Color.parseColor("#5D5D5D"));
            mLlVerifyName.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(realNameState, "2")) {
            mTvVerified.setText(R.string.real_name_no_verified);
            mTvVerified.setTextColor(Color.parseColor("#CBCBCB"));
            mLlVerifyName.setVisibility(View.VISIBLE);
        } else {
            mLlVerifyName.setVisibility(View.GONE);
        }
    }
}
