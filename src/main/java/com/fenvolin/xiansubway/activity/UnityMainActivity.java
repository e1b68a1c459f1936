/*
 * Unity host activity that opens HomeActivity when its base class asks for the main screen. It
 * also lets other code finish the inherited instance, if one exists.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;

import com.fenvolin.xiansubway.HomeActivity;
import com.think.xian.subway.OverrideUnityActivity;

public class UnityMainActivity extends OverrideUnityActivity {
    @Override
    protected void showMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    public static void finishSelfIfNeed() {
        if (instance != null) {
            instance.finish();
        }
    }
}
