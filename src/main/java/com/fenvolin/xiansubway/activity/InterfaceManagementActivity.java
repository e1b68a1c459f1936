/*
 * Lets the user choose between the home tab and the QR-code tab, stored under the
 * "home_management" preference as "home_tab" or "qrcode_tab". The two rows act as a pair: exactly
 * one indicator is selected, and tapping either row flips the choice and saves it at once. The
 * toolbar's back navigation shares the same click handler and finishes the screen.
 */
package com.fenvolin.xiansubway.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.PrefsManager;

public class InterfaceManagementActivity extends BaseActivity {

    private final String TAG = InterfaceManagementActivity.class.getSimpleName();
    private RelativeLayout mRlHome;
    private RelativeLayout mRlQrCode;
    private ImageView mIvHome;
    private ImageView mIvQrCode;
    private TextView title;
    private Toolbar toolbar;

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        mRlHome = (RelativeLayout) findViewById(R.id.rl_home);
        mRlQrCode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        // Both rows and the toolbar navigation route to onClick below.
        mRlHome.setOnClickListener(this);
        mRlQrCode.setOnClickListener(this);
        mIvHome = (ImageView) findViewById(R.id.iv_home);
        mIvQrCode = (ImageView) findViewById(R.id.iv_qrcode);

        // Any stored value other than "home_tab", including the empty default on first use,
        // selects the QR-code option.
        String home_management = PrefsManager.getInstance().getString("home_management", "");
        if (home_management.equals("home_tab")) {
            mIvHome.setSelected(true);
            mIvQrCode.setSelected(false);
        } else {
            mIvHome.setSelected(false);
            mIvQrCode.setSelected(true);
        }
        initToolBar();
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.interface_management);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_interface_management;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_home:
                if(mIvHome.isSelected()){
                    mIvQrCode.setSelected(true);
                    mIvHome.setSelected(false);
                    PrefsManager.getInstance().putString("home_management","qrcode_tab");

                } else {
                    mIvQrCode.setSelected(false);
                    mIvHome.setSelected(true);
                    PrefsManager.getInstance().putString("home_management","home_tab");
                }
                break;
            case R.id.rl_qrcode:
                if(mIvQrCode.isSelected()){
                    mIvQrCode.setSelected(false);
                    mIvHome.setSelected(true);
                    PrefsManager.getInstance().putString("home_management","home_tab");
                } else {
                    mIvQrCode.setSelected(true);
                    mIvHome.setSelected(false);
                    PrefsManager.getInstance().putString("home_management","qrcode_tab");
                }
                break;
            // Any other view, here the toolbar navigation, closes the screen without changing the
            // preference.
            default:
                finish();
                break;
        }
    }
}
