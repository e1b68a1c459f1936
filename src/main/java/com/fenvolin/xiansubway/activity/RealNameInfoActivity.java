/*
 * Loads the user's real-name record from the server each time the screen resumes, shows the name
 * and ID number, and keeps the two card image URLs for later taps. getUserReal runs the request on
 * an IO thread and hands the response to handleResult on the main thread, which passes successful
 * data to setUserData. Every subscription goes into mCompositeDisposable, which onDestroy
 * disposes. Both the edit button and the expiry prompt set IdCardFlowState.flowType to 0 before
 * opening IDCardActivity, and on Android 6.0 and later they first ask for permissions.
 */
package com.fenvolin.xiansubway.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.config.IdCardFlowState;
import com.fenvolin.xiansubway.util.LoadingUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.RealUserInfoDto;
import com.fenvolin.xiansubway.model.RealUserInfoRspDto;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.request.ApiV3AppUserRealshowPostReq;
import com.fenvolin.xiansubway.views.dialog.AlertDialogHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 实名信息
 */
public class RealNameInfoActivity extends BaseActivity {


    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mRightTv;
    private TextView mTvName;
    private TextView mTvIdNum;
    private ImageView mIvAvatar;
    /**
     * Created in initViews and disposed in onDestroy, so a response that arrives after destruction
     * never reaches the views.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Until the first successful response both entries are null, and those nulls are what the taps
     * forward. After a success, null URLs are stored as "".
     */
    private String[] imgList = new String[2];

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name_info;
    }

    @Override
    protected void initViews() {
        mCompositeDisposable = new CompositeDisposable();
        mToolbar = findViewById(R.id.tool_bar);
        mTitle = findViewById(R.id.title);
        mRightTv = findViewById(R.id.tv_right);
        mTvName = findViewById(R.id.tv_name);
        mTvIdNum = findViewById(R.id.tv_id_num);
        mIvAvatar = findViewById(R.id.iv_card_avatar);
        findViewById(R.id.layout_bottom).setOnClickListener(this);
        findViewById(R.id.layout_info).setOnClickListener(this);
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initViews refreshes the data whenever the user comes back
        // to this screen. Each resume adds one more subscription to the composite.
        getUserReal();
    }

    /**
     * 是否提示重新上传证件
     */
    private void showDialog() {
        // The left button only closes the dialog. The right button starts the same re-upload path
        // as the edit button in the toolbar.
        AlertDialogHelper.show(this, "提示", "尊敬的用户，您留存的证件有效期即将到期，为了不影响乘车服务，请您在申领新的身份证件后，重新上传。", "取消", "重新上传", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // RealNameLoadingActivity reads this flag later: any value other than 1 makes its
                // button open the invoice route.
                IdCardFlowState.flowType = 0;
                gotoIDCard();
            }
        });


    }

    //跳转到身份证上传页面
    private void gotoIDCard() {
        // Runtime permissions exist only from API 23 (M). On older versions they are granted at
        // install time, so the code goes straight to the upload screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.with(this)
                    .request(getString(R.string.privacy_storage_camera_real_name), new PermissionCallback() {
                        @Override
                        public void onResult(List<String> permissions, boolean isAllGranted) {
                            super.onResult(permissions, isAllGranted);
                            // If any permission is refused, nothing happens and the user stays on
                            // this screen.
                            if (isAllGranted) {
                                Intent intent = new Intent(RealNameInfoActivity.this, IDCardActivity.class);
                                RealNameInfoActivity.this.startActivity(intent);
                                // Finishing removes this screen from the back stack. The next
                                // visit builds it again and fetches the record fresh.
                                RealNameInfoActivity.this.finish();
                            }
                        }
                    }, 1, 2);
        } else {
            Intent intent = new Intent(RealNameInfoActivity.this, IDCardActivity.class);
            startActivity(intent);
            RealNameInfoActivity.this.finish();
        }
    }

    private void initToolBar() {
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealNameInfoActivity.this.finish();
            }
        });
        mTitle.setText("实名信息");
        mRightTv.setText("修改");
        mRightTv.setOnClickListener(this);
    }


    private void setUserData(RealUserInfoDto userData) {
        if (userData != null) {

            // A null field shows as empty text instead of the word "null".
            mTvName.setText(userData.fullName != null ? userData.fullName : "");
            mTvIdNum.setText(userData.identityNumber != null ? userData.identityNumber : "");
            // For example, a cardState of "2" shows the prompt, while "1", "" or null does not.
            // Because the fetch runs on every resume, the prompt can appear again on each resume
            // for as long as the state is not "1".
            if (!TextUtils.isEmpty(userData.cardState)&&!userData.cardState.equals("1")) {
                showDialog();
            }
            imgList[0] = userData.cardPositive != null ? userData.cardPositive : "";
            imgList[1] = userData.cardReverseSide != null ? userData.cardReverseSide : "";
        }
    }

    /**
     * 获取实名信息
     */
    private void getUserReal() {
        LoadingUtil.show(this);
        // The blocking execute call runs inside the callable on the IO scheduler. Any exception it
        // throws reaches onError rather than crashing the app.
        Disposable disposable = Single.fromCallable(() -> {
            ApiV3AppUserRealshowPostReq request = RequestFactory.createRealShowRequest();
            return ApiClient.getInstance().<RealUserInfoRspDto>execute(request);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RealUserInfoRspDto>() {
                    @Override
                    public void onSuccess(RealUserInfoRspDto realUserInfoRspDto) {
                        handleResult(realUserInfoRspDto);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the old text and images stay as they were.
                        ToastUtil.show("小主请重试");
                        LoadingUtil.dismiss();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void handleResult(RealUserInfoRspDto realUserInfoRspDto) {
        // The loading indicator is dismissed before the branch, so it closes whether the server
        // reports success or an error.
        LoadingUtil.dismiss();
        if (realUserInfoRspDto.msg.isSuccess()) {
            setUserData(realUserInfoRspDto.data);
        } else {
            ToastUtil.show(realUserInfoRspDto.msg.message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bottom:
                PhotoViewPagerActivity.startActivity(this, imgList);
                break;
            case R.id.layout_info:
                // Passes the name and ID number as they are currently shown, so before the first
                // successful load these are empty text.
                RealNameDetailsActivity.startActivity(this, imgList, mTvName.getText().toString(), mTvIdNum.getText().toString());
                break;
            case R.id.tv_right:
                IdCardFlowState.flowType = 0;
                RealNameInfoActivity.this.gotoIDCard();
                break;
        }
    }
}
