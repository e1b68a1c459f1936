/*
 * Hosts the phone-number login and registration screens in one activity, swapping fragments inside
 * R.id.fl_container. The phone number, process type, channel type and user id are read from the
 * launching intent in doBeforeSetContentView, replaced by saved values when the activity is
 * recreated, and written back in onSaveInstanceState. onCreate then shows the register screen when
 * the process type is 0 and the password-login screen otherwise. The show methods are public so
 * the hosted fragments can switch screens. Every transaction goes through commit, which falls back
 * to commitAllowingStateLoss once state has been saved.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.fragment.PasswordLoginFragment;
import com.fenvolin.xiansubway.fragment.PasswordResetFragment;
import com.fenvolin.xiansubway.fragment.PasswordSettingFragment;
import com.fenvolin.xiansubway.fragment.RegisterFragment;
import com.fenvolin.xiansubway.fragment.SafeCodeLoginFragment;
import com.fenvolin.xiansubway.util.LogUtil;

/**
 * Description: 手机号码登录或者注册的一个容器
 */

public class LoginRegisterProcessActivity extends BaseActivity {


    /**
     * Shared argument and extra keys: the launcher puts them in the intent, and this activity
     * reuses them for saved state and for the fragment argument bundles, so a fragment reading its
     * arguments must use the same constants.
     */
    public static final String Extra_Phonenum = "extra_phonenum";                    //发短息的手机号码
    public static final String Extra_ProcessType = "extra_processtype";             //是用户注册还是登陆   0代表注册
    public static final String Extra_VerifyCode = "extra_verifycode";
    public static final String Extra_Password = "extra_password";
    public static final String Extra_ChannelType = "extra_channeltype";         //用户是哪里进来的
    public static final String Extra_UserId = "extra_userid";         //用户的userId


    private String phoneNum;
    /**
     * Starts at -1 so that, if no value has been assigned before onCreate checks it, the check
     * falls to the else branch and the password-login screen is shown.
     */
    private int registerOrLogin = -1;  //注册还是登陆
    private int channelType;            //是哪里来的登陆
    private String userId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved values replace the intent values. A missing int key reads as 0, which would select
        // the register screen.
        if (savedInstanceState != null) {
            phoneNum = savedInstanceState.getString(Extra_Phonenum);
            registerOrLogin = savedInstanceState.getInt(Extra_ProcessType);
            channelType = savedInstanceState.getInt(Extra_ChannelType);
            userId = savedInstanceState.getString(Extra_UserId);
        }


        // Runs on every creation, including recreation, so the fragment in fl_container is always
        // replaced by a new instance built from the current fields.
        if (registerOrLogin == 0) {
            showRegisterFrag(channelType);
        } else {
            showPasswordLoginFrag(channelType);
        }
    }

    /**
     * 显示密码登录界面
     */
    public void showPasswordLoginFrag(int channelType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Extra_Phonenum, phoneNum);
            bundle.putInt(Extra_ChannelType, channelType);
            bundle.putString(Extra_UserId, userId);
            passwordLoginFragment.setArguments(bundle);
            // replace removes whatever is in the container, and the transaction is not added to
            // the back stack, so back does not return to the previous screen.
            ft.replace(R.id.fl_container, passwordLoginFragment, PasswordLoginFragment.TAG);
            commit(ft);
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示密码重置界面
     */
    public void showPasswordResetFrag(Bundle bundle) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            // A PasswordResetFragment that was already added is reused by showing it. Otherwise a
            // new one is added on top, with the caller's bundle as its arguments.
            Fragment passwordResetFragment1 = fragmentManager.findFragmentByTag(PasswordResetFragment.TAG);

            if (passwordResetFragment1 == null) {
                Fragment passwordResetFragment = new PasswordResetFragment();
                passwordResetFragment.setArguments(bundle);
                // add keeps the hidden fragment alive beneath the new one, and
                // addToBackStack(null) lets back undo both the hide and the add.
                ft.hide(fragmentManager.findFragmentByTag(SafeCodeLoginFragment.TAG));
                ft.add(R.id.fl_container, passwordResetFragment, PasswordResetFragment.TAG).addToBackStack(null);
            } else {
                // When reusing the existing fragment, this branch hides the RegisterFragment,
                // while the branch that adds a new one hides the SafeCodeLoginFragment.
                ft.hide(fragmentManager.findFragmentByTag(RegisterFragment.TAG));
                ft.show(passwordResetFragment1);
            }
            commit(ft);
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示短信验证码登录界面
     *
     */
    public void showSafeCodeLoginFrag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            // Built from the activity's current fields rather than from a caller bundle, so it
            // gets the same phone number, channel and user id that the password-login screen
            // received.
            SafeCodeLoginFragment safeCodeLoginFragment = new SafeCodeLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Extra_Phonenum, phoneNum);
            bundle.putInt(Extra_ChannelType, channelType);
            bundle.putString(Extra_UserId, userId);
            safeCodeLoginFragment.setArguments(bundle);

            ft.replace(R.id.fl_container, safeCodeLoginFragment, SafeCodeLoginFragment.TAG);
            commit(ft);
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示注册界面
     */
    public void showRegisterFrag(int channelType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Extra_ChannelType, channelType);
            // The literal is the same key as Extra_Phonenum.
            bundle.putString("extra_phonenum", phoneNum);
            bundle.putString(Extra_UserId, userId);
            registerFragment.setArguments(bundle);
            ft.replace(R.id.fl_container, registerFragment, RegisterFragment.TAG);
            commit(ft);
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示密码设置界面
     */
    public void showPasswordSettingFrag(Bundle bundle) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            // Same reuse-or-add pattern as showPasswordResetFrag. The setting screen is always
            // placed over the RegisterFragment.
            Fragment register = fragmentManager.findFragmentByTag(PasswordSettingFragment.TAG);

            if (register == null) {
                Fragment mainFragment = new PasswordSettingFragment();
                mainFragment.setArguments(bundle);
                ft.hide(fragmentManager.findFragmentByTag(RegisterFragment.TAG));
                ft.add(R.id.fl_container, mainFragment, PasswordSettingFragment.TAG).addToBackStack(null);
            } else {
                ft.hide(fragmentManager.findFragmentByTag(RegisterFragment.TAG));
                ft.show(register);
            }
            commit(ft);
        } catch (IllegalStateException e) {
            ft.commitAllowingStateLoss();
        }
    }



    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();

        //透明状态栏
        handleFullScreenStatusBar(true);

        Intent intent = getIntent();
        phoneNum = intent.getStringExtra(Extra_Phonenum);
        // Defaults to 0 when the extra is absent, so an intent without a process type opens the
        // register screen.
        registerOrLogin = intent.getIntExtra(Extra_ProcessType, 0);
        channelType = intent.getIntExtra(Extra_ChannelType, 0);
        userId = intent.getStringExtra(Extra_UserId);
        LogUtil.log("loginregister", "userId:" + userId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(Extra_Phonenum, phoneNum);
        outState.putInt(Extra_ProcessType, registerOrLogin);
        outState.putInt(Extra_ChannelType, channelType);
        outState.putString(Extra_UserId, userId);
    }

    @Override
    protected void initViews() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean justAnalyticsFragment() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_by_phone_num;
    }

    /**
     * commit() throws IllegalStateException once instance state is saved, so commitAllowingStateLoss
     * is used then; the change can be lost if the activity is recreated.
     */
    private void commit(FragmentTransaction ft) {
        // isStateSaved is true between onSaveInstanceState and the state being restored, when a
        // plain commit would throw.
        if (getSupportFragmentManager().isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
}
