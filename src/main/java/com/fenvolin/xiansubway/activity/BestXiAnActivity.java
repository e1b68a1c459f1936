/*
 * Static screen showing the 最西安 page. It sets the toolbar title and a back icon whose tap behaves
 * like the system back key.
 */
package com.fenvolin.xiansubway.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

/**
 * 最西安
 */
public class BestXiAnActivity extends BaseActivity {

    @Override
    protected void initViews() {
        Toolbar toolbar      = findViewById(R.id.tool_bar);
        TextView title          = findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // onBackPressed is used here, so this screen needs no onClick override from BaseActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText(R.string.zuixian);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bestxian;
    }
}
