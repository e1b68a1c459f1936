/*
 * Screen for authorising a payment channel, acting as the passive view of SignContract backed by
 * JianZhengBaoPresenter. The presenter is created in initViews, and tapping the sign row calls its
 * sign method. When this instance receives a new intent, onNewIntent asks the presenter to check
 * the signing status. The outcome comes back through hasSignedJZB or unSignedJZB: the first moves
 * on to coupon exchange and the second shows the not-yet-authorised label. The presenter is
 * detached in onDestroy.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.contract.SignContract;
import com.fenvolin.xiansubway.presenter.JianZhengBaoPresenter;

public class SignJianZhengBaoActivity extends BaseActivity implements SignContract.SignContractView{
    private TextView mTvAuth;
    private ProgressDialog progressDialog;

    private SignContract.SignContractPresenter mPresenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on mPresenter created in initViews; the status is rechecked each time this
        // existing instance is handed a new intent rather than being recreated.
        mPresenter.checkSignStatus();
    }

    @Override
    protected void initViews() {
        // Created before any view lookup, so the click listener and onNewIntent always find a
        // presenter.
        mPresenter = new JianZhengBaoPresenter(this);
        initToolBar();
        mTvAuth = findViewById(R.id.tv_auth);
        findViewById(R.id.ll_jianzhengbao_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sign();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_jianzhengbao;
    }

    @Override
    public void showLoading() {
        // The progress dialog is created lazily on first use and then reused for later loads.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the dialog dismissed before super.onDestroy, so the
        // presenter no longer calls into this view and no dialog window outlives the activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        dismissLoading();
        super.onDestroy();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText("地铁权益卡支付渠道授权");
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void hasSignedJZB() {
        mTvAuth.setText(R.string.has_auth);
        startActivity(new Intent(this,CouponExchangeActivity.class));
        finish();
    }

    @Override
    public void unSignedJZB() {
        mTvAuth.setText(R.string.go_auth);
    }
}
