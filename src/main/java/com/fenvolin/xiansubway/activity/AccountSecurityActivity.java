/*
 * Shows the account security screen, with the stored phone number in masked form and rows for
 * changing the phone number or password. initViews binds the views before initToolBar makes this
 * activity the click listener. onClick logs an analytics event before opening
 * ModifyPasswordActivity, and views without a case close the screen.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.umeng.analytics.MobclickAgent;

public class AccountSecurityActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    View llModifyPhoneNum;
    View llModifyPassword;
    private TextView phoneNum;

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        llModifyPhoneNum = findViewById(R.id.ll_modify_phone_num);
        llModifyPassword = findViewById(R.id.ll_modify_password);
        phoneNum = (TextView) findViewById(R.id.tv_phone_num);
        initToolBar();
        String phone = UserSession.getPhoneNum();
        if (!TextUtils.isEmpty(phone)) {
            // Masks all but the first three and the last four digits, e.g. 13812345678 becomes
            // 138****5678; the string must have at least seven characters or substring throws.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            phoneNum.setText(phone);
        }

    }

    private void initToolBar() {
        title.setText(R.string.account_security);
        //返回
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Navigation taps reach onClick's default branch and finish the activity.
        toolbar.setNavigationOnClickListener(this);
        llModifyPhoneNum.setOnClickListener(this);
        llModifyPassword.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_phone_num:
                break;
            case R.id.ll_modify_password:
                MobclickAgent.onEvent(this, "ME_CHANGE_PWD");
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            default:
                finish();
                break;
        }
    }
}
