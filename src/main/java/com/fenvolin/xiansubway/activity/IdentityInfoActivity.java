/*
 * Shows the signed-in user's real-name details with most characters masked. initViews starts
 * getUserReal, which fetches the record on an IO thread. Back on the main thread, it either passes
 * the data to setUserData or shows the server message. The subscription is kept in a composite
 * disposable that onDestroy disposes.
 */
package com.fenvolin.xiansubway.activity;

import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.model.RealUserInfoDto;
import com.fenvolin.xiansubway.model.RealUserInfoRspDto;
import com.fenvolin.xiansubway.request.ApiV3AppUserRealshowPostReq;
import com.fenvolin.xiansubway.util.LoadingUtil;
import com.fenvolin.xiansubway.util.ToastUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class IdentityInfoActivity extends BaseActivity {

    private TextView mTvName;
    private TextView mTvIdNO;
    /**
     * Holds the fetch subscription; created in initViews and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void initViews() {
        mCompositeDisposable = new CompositeDisposable();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        TextView start = findViewById(R.id.title);
        start.setText("身份信息");
        mTvName = findViewById(R.id.tv_name);
        mTvIdNO = findViewById(R.id.tv_id_card_no);
        getUserReal();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_identity_info;
    }


    // 姓名只显示最后一个字，证件号只显示首尾字符
    private void setUserData(RealUserInfoDto data) {
        // A null data object, or an empty field, leaves that text view as the layout set it.
        if (data != null) {
            if(!TextUtils.isEmpty(data.fullName)){
                StringBuilder sb=new StringBuilder();
                // Example: "ABC" becomes "**C"; a one-character name is shown unmasked.
                if(data.fullName.length()>1){
                    for(int i=0;i<data.fullName.length()-1;i++){
                        sb.append("*");
                    }
                }

                sb.append(data.fullName.charAt(data.fullName.length()-1));
                mTvName.setText(sb);
            }

            if(!TextUtils.isEmpty(data.identityNumber)){
                StringBuilder sb=new StringBuilder();
                // Example: "123456" becomes "1****6"; a two-character number shows only its first
                // character, and a one-character number shows that character.
                sb.append(data.identityNumber.charAt(0));
                if(data.identityNumber.length()>2){
                    for(int i=0;i<data.identityNumber.length()-2;i++){
                        sb.append("*");
                    }
                    sb.append(data.identityNumber.charAt(data.identityNumber.length()-1));
                }

                mTvIdNO.setText(sb);
            }
        }
    }

    private void getUserReal() {
        // The loading indicator is dismissed on both the success and the error path.
        LoadingUtil.show(this);
        // The blocking API call runs on an IO scheduler, and results come back on the main thread,
        // where the views are updated.
        DisposableSingleObserver<RealUserInfoRspDto> dispose = Single.fromCallable(new Callable<RealUserInfoRspDto>() {
            @Override
            public RealUserInfoRspDto call() throws Exception {
                return loadRealUserInfo();
            }

            private RealUserInfoRspDto loadRealUserInfo() {
                ApiV3AppUserRealshowPostReq req = RequestFactory.createUserRealReq();
                return ApiClient.getInstance().postRealShow(req);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RealUserInfoRspDto>() {
                    @Override
                    public void onSuccess(RealUserInfoRspDto res) {
                        showResult(res);
                    }

                    private void showResult(RealUserInfoRspDto res) {
                        LoadingUtil.dismiss();
                        // When msg is not successful, the server's message is shown instead of the
                        // data.
                        if (res.msg.isSuccess()) {
                            setUserData(res.data);
                        } else {
                            ToastUtil.show(res.msg.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("小主请重试");
                        LoadingUtil.dismiss();
                    }
                });
        // Added so onDestroy can cancel a fetch still in progress.
        mCompositeDisposable.add(dispose);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
            mCompositeDisposable.dispose();
    }

}
