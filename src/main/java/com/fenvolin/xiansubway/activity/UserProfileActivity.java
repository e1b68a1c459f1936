/*
 * Shows the signed-in user's avatar, nickname and real-name status. All three are read once in
 * initViews from UserSession and saved preferences, so later changes appear only when the screen
 * is rebuilt. The edit_profile menu item opens ProfileEditActivity, the real-name row is handled
 * in onClick, and toolbar navigation finishes the activity.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.UserSession;

public class UserProfileActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    private ImageView headImage;
    private TextView userName;
    Toolbar toolbar;
    private TextView tvAuthState;
    private ImageView ivAuthState;

    @Override
    protected void initViews() {
        headImage = findViewById(R.id.iv_head_image);
        userName = findViewById(R.id.tv_user_name);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tvAuthState = findViewById(R.id.tv_auth_state);
        ivAuthState = findViewById(R.id.iv_auth_state);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        // The transparent toolbar, together with the translucent full-screen status bar set before
        // the content view, lets the header draw behind the system bar.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setOnMenuItemClickListener(this);
        findViewById(R.id.ll_real_name_auth).setOnClickListener(this);
        //加载头像
        ImageLoader.loadImage(this, headImage, PrefsManager.getInstance().getString("user_avatar_url", ""), R.mipmap.ic_default_head_img);
        // TextUtils.isEmpty treats both null and "" as unset, so either case shows the placeholder
        // text.
        userName.setText(TextUtils.isEmpty(UserSession.getNickName()) ? "未设置" : UserSession.getNickName());
        if (UserSession.isRealNameAuthed()) {
            tvAuthState.setText("已认证");
            ivAuthState.setImageResource(R.mipmap.auth);
        } else {
            tvAuthState.setText("未认证");
            ivAuthState.setImageResource(R.mipmap.unauthed);
        }
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Runs in the hook before the layout is attached, so the window style is already in place
        // when the content appears.
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_center;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_profile:
                Intent intent = new Intent(this, ProfileEditActivity.class);
                startActivity(intent);
                break;
        }
        // Returns false after starting the editor, leaving the item unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_real_name_auth:
                if (!UserSession.isRealNameAuthed()) {
                    return;
                }
                startActivity(new Intent(this, RealNameAuthActivity.class));
                break;
            default:
                // Toolbar navigation clicks land here, because it has no id case of its own.
                finish();
        }

    }
}
