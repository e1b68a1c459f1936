/*
 * Checks and opens the withholding signature of one pay channel through AccountCode, and reports
 * to a SignContract view. checkSignStatus and sign each show loading and call the SDK
 * asynchronously. Each SDK callback goes through post, which moves to the view's activity UI
 * thread and drops the work if detachView has nulled mView in the meantime. A failed status query
 * counts as unsigned.
 */
package com.fenvolin.xiansubway.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.SignContract;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * The rights-card pay channel (a witnessed account) through the account-code SDK: its witness flag
 * "1" means signed; signing opens the signing address the SDK answers, which returns to the app.
 */
public class JianZhengBaoPresenter implements SignContract.SignContractPresenter {
    /**
     * Channel id sent with both the flag query and the signing request, so the two calls always
     * refer to the same channel.
     */
    static final String WITNESS_CHANNEL_ID = "5";
    /**
     * Passed as the return address with every signing request.
     */
    static final String RETURN_URL = "xl://golden:8888/pay_agent";
    private SignContract.SignContractView mView;

    public JianZhengBaoPresenter(SignContract.SignContractView view) {
        mView = view;
    }

    @Override
    public void checkSignStatus() {
        if (mView == null) return;
        mView.showLoading();
        // String.valueOf lets the check accept the flag's type loosely: a String "1" and an
        // Integer 1 both read as signed, while null becomes "null" and reads as unsigned.
        AccountCode.getInstance(mView.getSelfActivity()).getChannelWitnessFlag(WITNESS_CHANNEL_ID, new OnAccountCodeListener() {
            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                post(() -> {
                    mView.dismissLoading();
                    if ("1".equals(String.valueOf(data))) {
                        mView.hasSignedJZB();
                    } else {
                        mView.unSignedJZB();
                    }
                });
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                post(() -> {
                    mView.dismissLoading();
                    mView.unSignedJZB();
                });
            }
        });
    }

    @Override
    public void sign() {
        if (mView == null) return;
        mView.showLoading();
        // Arguments are the logged-in account id, the return address, the channel and "1". On
        // success the SDK's data is treated as the address to open.
        AccountCode.getInstance(mView.getSelfActivity()).openWithhold(UserSession.getLoginAccountId(), RETURN_URL,
                WITNESS_CHANNEL_ID, "1", new OnAccountCodeListener() {
                    @Override
                    public void onSuccess(String resultCode, String resultMsg, Object data) {
                        post(() -> {
                            mView.dismissLoading();
                            String url = data == null ? null : String.valueOf(data);
                            // A null or empty answer only dismisses loading; nothing is opened and
                            // the view is not told.
                            if (!TextUtils.isEmpty(url)) {
                                mView.getSelfActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        });
                    }

                    @Override
                    public void onFail(String resultCode, String resultMsg) {
                        post(() -> {
                            mView.dismissLoading();
                            ToastUtil.show(resultMsg);
                        });
                    }
                });
    }

    private void post(Runnable task) {
        // The view is read once so the activity used for runOnUiThread can't turn null between the
        // check and the call. mView is checked again inside because detachView may run before the
        // posted task does.
        SignContract.SignContractView view = mView;
        if (view != null) {
            view.getSelfActivity().runOnUiThread(() -> {
                if (mView != null) task.run();
            });
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
