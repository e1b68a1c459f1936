/*
 * Entry screen with no toolbar that starts a session. It clears the shared finish flag, logs and
 * checks the stored config, then calls GZQRLib.init with it. The init callback either stores the
 * returned app user ID and opens GzQRCodeActivity, or shows the message and closes.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;

import metro.sdk.core.mvvm.viewmodel.BaseViewModel;
import metro.sdk.core.util.LocalCityStore;
import metro.sdk.core.util.Logger;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;
import org.bridato.gzmetrosdk.utils.ActivityUtils;
import org.bridato.gzmetrosdk.utils.AppUtils;

public class GzConnectivityActivity extends BaseActivity<BaseViewModel> {


    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_connectivity;
    }

    @Override
    public Class<BaseViewModel> provideViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public Object providerTitle() {
        return null;
    }


    @Override
    public void initData() {
        super.initData();

        // LiveData keeps its last value, so a true left by an earlier quit would finish this
        // screen as soon as subscribeLiveData observes it. initData runs before that call, so this
        // reset takes effect first.
        AppUtils.SDK_ACTIVITY_FINISH.setValue(false);

        GzMetroSDKConfig param = AppConstants.SDK_CONFIG;

        Logger.log(2, "参数：" + param.toString());

        String msg = AppUtils.checkSDKParamsGz();
        // An empty message means the parameters passed AppUtils.checkSDKParamsGz.
        if(!msg.isEmpty()){
            showToast(msg);
            finish();
        }else{
            Logger.log(1, "GZQRLib.init-start--------------");
            // When isDebug is true the value 0 is passed, otherwise 1.
            GZQRLib.init(this, param.getPartnerid(), param.getAppId(), param.getAppsecret(), param.getMobile(),
                    param.getPartnerUserid(), null, AppConstants.isDebug?0:1, this::onQrInitResult);
        }

        // Runs in both branches. It only ever sets isCDCity to true and never back to false.
        if (LocalCityStore.getStore(context).contains("成都")) {
            AppConstants.isCDCity = true;
        }
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
    }

    private void onQrInitResult(GZQRLibResult result) {
        Logger.log(1,"GZQRLib.init-result-------------" + result.getMessage() + "  " + result.getCode() + "  " + result.getAppUserId());
        if (result.getCode() == AppConstants.GZ_SUCCESS) {
            AppConstants.GZ_APP_USER_ID = result.getAppUserId();
            // 获取二维码等待
            ActivityUtils.gotoActivityWithFinish(this, GzQRCodeActivity.class);
        } else {
            showToast(result.getMessage());
            finish();
        }
    }

}
