/*
 * Shows a titled screen whose confirm button and toolbar back arrow both just close the activity.
 */
package com.fenvolin.xiansubway.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

public class ModifyPhoneNumActivity extends BaseActivity {
    Toolbar toolbar;

    TextView title;
    Button btnConfirm;

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) findViewById(R.id.title);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setNavigationOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        title.setText(R.string.modify_phone_num);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_phone_num;
    }

    @Override
    public void onClick(View v) {
        // Both branches call finish, so pressing confirm changes nothing beyond leaving the
        // screen.
        switch (v.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
