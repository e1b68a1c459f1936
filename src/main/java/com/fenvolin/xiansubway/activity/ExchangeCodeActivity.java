/*
 * Lets the user type an exchange code and submit it through an ExchangePresenter, which drives the
 * loading dialog through this view's showLoading and dismissLoading. The presenter is created
 * first in initViews, before the button can be pressed, and is detached in onDestroy before any
 * open dialog is dismissed.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.contract.ExchangeContract;
import com.fenvolin.xiansubway.presenter.ExchangePresenter;

public class ExchangeCodeActivity extends BaseActivity implements ExchangeContract.View {


    private EditText mEdtExchange;
    private ExchangeContract.Presenter mPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void initViews() {
        mPresenter = new ExchangePresenter(this);
        initToolBar();
        mEdtExchange = (EditText) findViewById(R.id.edt_exchange_code);
        findViewById(R.id.btn_exchange).setOnClickListener(v -> {
            // The text is passed exactly as typed, untrimmed and even when empty.
            String code = mEdtExchange.getText().toString();
            mPresenter.exchangeCode(code);
        });
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.exchange_code_title);
        // 设置导航图标
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the back key.
                onBackPressed();
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_exchange_code;
    }


    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for every later request.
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
        // mPresenter is null only if initViews never ran, hence the check before detaching.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        dismissLoading();
        super.onDestroy();
    }
}
