/*
 * Shows a name and an identity number taken from the launching Intent's extras, with the number
 * masked, and closes when any click reaches onClick, including the toolbar's navigation button.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

public class RealNameAuthActivity extends BaseActivity {

    Toolbar toolbar;
    TextView title;
    private TextView realName, idNo;
    /**
     * getStringExtra returns null for a missing extra and replaces these defaults; setText and
     * TextUtils.isEmpty both accept null.
     */
    private String identityno = "", name = "";

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        realName = findViewById(R.id.real_name);
        idNo = findViewById(R.id.identity_num);

        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.real_name_auth);
        realName.setText(name);
        if (!TextUtils.isEmpty(identityno)) {
            // Keeps the first three and last four characters around eleven asterisks, so an
            // 18-character number stays 18 characters long. A non-empty value needs at least four
            // characters.
            String result = identityno.substring(0, 3) + "***********" + identityno.substring(identityno.length() - 4);
            idNo.setText(result);
        }
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
        Intent intent = getIntent();
        identityno = intent.getStringExtra("identityno");
        name = intent.getStringExtra("name");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_real_name_auth;
    }

    @Override
    public void onClick(View v) {
        // With only a default branch, every click finishes the screen.
        switch (v.getId()) {
            default:
                finish();
        }
    }
}
