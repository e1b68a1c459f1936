/*
 * Redeems a coupon code typed by the user through an MVP pair. The exchange button trims the input
 * and refuses an empty code with a message; otherwise it hands the code to ExchangePresenter. The
 * presenter reports back through the ExchangeView callbacks: loading shown and dismissed, then
 * success or failure. Two shortcuts lead to the subway tab of HomeActivity or to the card bag, the
 * latter only for a logged-in user. onDestroy detaches the presenter and closes any open progress
 * dialog.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.ExchangeContract;
import com.fenvolin.xiansubway.presenter.ExchangePresenter;
import com.fenvolin.xiansubway.util.CardInfoHelper;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.MessageUtil;

public class CouponExchangeActivity extends BaseActivity implements ExchangeContract
        .ExchangeView {
    private EditText mEtExchangeCode;
    private Button mBtExchange;
    private LinearLayout mLlGoCardBag;
    private LinearLayout mLlGoTakeTrain;
    private ProgressDialog progressDialog;
    private ExchangeContract.Presenter mPresenter;

    @Override
    protected void initViews() {
        mEtExchangeCode = ((EditText) findViewById(R.id.et_exchange_code));
        mBtExchange = ((Button) findViewById(R.id.btn_exchange));
        mLlGoCardBag = ((LinearLayout) findViewById(R.id.ll_go_card_bag));
        mLlGoTakeTrain = ((LinearLayout) findViewById(R.id.ll_go_take_train));
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("输入兑换码");
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponExchangeActivity.this.finish();
            }
        });
        mBtExchange.setOnClickListener(this);
        mLlGoTakeTrain.setOnClickListener(this);
        mLlGoCardBag.setOnClickListener(this);
        // The presenter receives this activity as its view and is detached in onDestroy.
        mPresenter = new ExchangePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exchange:
                exchange();
                break;
            case R.id.ll_go_take_train:
                gotoTakeTrain();
                break;
            case R.id.ll_go_card_bag:
                gotoCardBag();
                break;
            default:
                break;
        }
    }

    private void exchange() {
        // Trimming means input of only spaces, such as "   ", becomes empty and gets the prompt
        // instead of a request.
        String code = mEtExchangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MessageUtil.show(this, "请输入兑换码");
        } else {
            mPresenter.exchange(code);
        }
    }

    private boolean isValid(String code) {
        return code.length() > 0;
    }

    private void gotoTakeTrain() {
        Intent intent = new Intent(this, HomeActivity.class);
        // This extra tells HomeActivity which tab to show on arrival.
        intent.putExtra("navigate_tab_name", "subway_tab");
        startActivity(intent);
    }

    private void gotoCardBag() {
        if (UserSession.isLogin()) {
            startActivity(new Intent(CouponExchangeActivity.this, MyCardsPackActivity.class));
        } else {
            // A guest user is sent to login instead of the card bag.
            LoginNavigator.navigateToLogin(CouponExchangeActivity.this, false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon_exchange;
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void onSuccess() {
        MessageUtil.showSuccess(this, "兑换成功");
        // After a successful exchange the card info is refreshed so other screens can pick up the
        // redeemed item.
        CardInfoHelper.refresh();
    }

    @Override
    public void onFail(String message) {
        MessageUtil.showError(this, message);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards, so repeated exchanges show the
        // same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在兑换...");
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
        if (mPresenter != null) {
            mPresenter.detach();
        }
        // Closing the dialog before super.onDestroy() keeps it from staying attached to a
        // destroyed activity if the presenter never called dismissLoading.
        dismissLoading();
        super.onDestroy();
    }
}
