/*
 * Shows a fixed user-guide page whose toolbar back arrow and title are set in code. The back
 * arrow, a view with id close and a menu item with id close each finish the activity.
 */
package com.fenvolin.xiansubway.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

public class UserInstructActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private Toolbar toolBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        toolBar.setNavigationIcon(R.mipmap.back_black);
        TextView title = (TextView) toolBar.findViewById(R.id.title);
        // The title text is written into the code here rather than taken from a string resource.
        title.setText("用户指南");
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_instruct;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only for views that were given this activity as their click listener.
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.close:
                finish();
                break;
        }
        // Returning false reports the item as not consumed, even after close has finished the
        // activity.
        return false;
    }

}
