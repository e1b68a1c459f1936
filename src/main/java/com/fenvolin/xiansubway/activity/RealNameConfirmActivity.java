/*
 * Confirms the ID card details from a capture step and submits them for real-name verification.
 * The card results and image paths arrive as a sticky EventBus event, which fills the fields and
 * labels before the user confirms. Confirm opens the loading screen and sends the save request on
 * the io scheduler. The outcome is written to UserSession as state "1" or "2" and broadcast as an
 * event. Reset closes this screen and starts the capture flow again.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.config.IdCardFlowState;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.event.IdCardInfo;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.request.ApiV3AppUserRealsavePostReq;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameConfirmActivity extends BaseActivity {

    private TextView mTvName, mTvIdNum;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Read from the launching Intent and passed back as the payload of the success event.
     */
    private boolean toInvoices;

    /**
     * A public code not used anywhere in this class.
     */
    public static final int STATUS_CODE = 101;

    private IDCardResult frontResult,backResult;
    private String frontImagePath, backImagePath;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RealNameConfirmActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets the pending sticky card event be delivered right away;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        toInvoices = getIntent().getBooleanExtra("toInvoices", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null){
            mCompositeDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        initToolBar();
        mCompositeDisposable = new CompositeDisposable();
        mTvName = findViewById(R.id.tv_name);
        mTvIdNum = findViewById(R.id.tv_id_num);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mTvTitle = (TextView) findViewById(R.id.title);
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitle.setText("身份信息确认");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void uploadStatus(EventMessage<?> eventMessage) {
        // "real_name_id_card" stores both card results and both image paths for uploadUserReal and
        // shows the name and number from the front side. "real_name_suc", which handleResult also
        // posts, closes this screen.
        if (eventMessage.getAction().equals("real_name_id_card")) {
            IdCardInfo data = (IdCardInfo) eventMessage.getData();
            frontResult = data.getFrontResult();
            backResult =  data.getBackResult();
            frontImagePath = data.getFrontImagePath();
            backImagePath = data.getBackImagePath();

            mTvName.setText(frontResult.getName().toString());
            mTvIdNum.setText(frontResult.getIdNumber().toString());
        }else if (eventMessage.getAction().equals("real_name_suc")){
            finish();
        }
        // Removing the sticky event stops it from being delivered again to the next subscriber
        // that registers.
        EventBus.getDefault().removeStickyEvent(eventMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The loading screen starts first, and then the request is sent from here.
                RealNameLoadingActivity.startActivity(this);
                uploadUserReal();
                break;

            case R.id.tv_reset: //重新拍摄
                finish();
                // The shared flow type is reset to 0 before capture restarts, just as
                // ProfileEditActivity does.
                IdCardFlowState.flowType = 0;
                gotoIDCard();
                break;
        }
    }

    /**
     * On API 23 and above, capture opens only if every requested permission is granted; on older
     * versions it opens directly.
     */
    private void gotoIDCard() {
        //判断是否6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.with(RealNameConfirmActivity.this)
                    .request(getString(R.string.privacy_storage_camera_real_name), new PermissionCallback() {
                        @Override
                        public void onResult(List<String> deniedList, boolean grantAll) {
                            super.onResult(deniedList, grantAll);
                            if (grantAll) {
                                Intent intent = new Intent(RealNameConfirmActivity.this, IDCardActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, 1, 2);
        } else {
            Intent toCamera = new Intent(RealNameConfirmActivity.this, IDCardActivity.class);
            startActivity(toCamera);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_real_name_confirm;
    }


    private void uploadUserReal() {
        Disposable disposable = Single.fromCallable(new Callable<UserTokenRspDto>() {
            @Override
            public UserTokenRspDto call() throws Exception {
                // Built from the fields filled by the sticky event, and executed synchronously on
                // the io thread.
                ApiV3AppUserRealsavePostReq request = RequestFactory.createRealNameRequest(frontResult,backResult,frontImagePath,backImagePath);
                ApiClient apiClient = ApiClient.getInstance();
                return apiClient.execute(request);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<UserTokenRspDto>() {
                    @Override
                    public void onSuccess(UserTokenRspDto userTokenRspDto) {
                        handleResult(userTokenRspDto);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call is treated like a rejection: state "2" is stored and a
                        // "real_name_update" event is posted, but the screen stays open so the
                        // user can retry.
                        UserSession.setRealNameState("2");
                        EventBus.getDefault().post(new EventMessage<>("real_name_update", null));
                        ToastUtil.show("请重新上传");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void handleResult(UserTokenRspDto userTokenRspDto){
        // On success, state "1" is stored, "real_name_suc" is posted with the toInvoices flag, and
        // the screen closes. On failure, state "2" is stored, "real_name_update" is posted, and
        // the server's message is shown as a toast.
        boolean success = userTokenRspDto.msg.isSuccess();
        if (success){
            UserSession.setRealNameState("1");
            EventBus.getDefault().post(new EventMessage<>("real_name_suc", toInvoices));
            finish();
        }else{
            UserSession.setRealNameState("2");
            EventBus.getDefault().post(new EventMessage<>("real_name_update", null));
            ToastUtil.show(userTokenRspDto.msg.message);
        }
    }
}
