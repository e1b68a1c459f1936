/*
 * Splash advert screen shown before HomeActivity. It draws the cached ad image, records the ad id,
 * and runs a countdown that moves on to the home screen when it ends. There are three exits: the
 * skip label, the ad image (which passes AdManager's jump URL to HomeActivity) and the timer's own
 * onFinish. countDownTimer is created in initViews, so onDestroy and both click handlers rely on
 * initViews having run.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.TimeFormatter;

public class AdActivity extends BaseActivity {

    private ImageView adImage;
    private CountDownTimer countDownTimer;
    private TextView tvCountDown;
    /**
     * Seconds left, shown one higher on the label; 2 gives a 2000 ms timer whose label starts at
     * "3s 跳过".
     */
    private int remainedTime = 2;

    @Override
    protected boolean needJudgeNotifyJump() {
        return false;
    }

    @Override
    protected void initViews() {
        adImage = (ImageView) findViewById(R.id.iv_ad);
        adImage.setOnClickListener(this);
        tvCountDown = (TextView) findViewById(R.id.tv_countdown);
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from launching HomeActivity a second time.
                countDownTimer.cancel();
                goToHome();
            }
        });
        showAd();
        startCount();
    }

    private void startCount(){
        tvCountDown.setText(remainedTime + 1 + "s 跳过");
        countDownTimer = new CountDownTimer(remainedTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d("tick",String.valueOf(remainedTime));
                tvCountDown.setText(remainedTime + 1 + "s 跳过");
                // The decrement follows the label update, so each tick shows the value before it
                // counts down.
                remainedTime--;
            }

            public void onFinish() {
                Log.d("tickFinish",String.valueOf(remainedTime));
                tvCountDown.setText(remainedTime + 1 + "s 跳过");
                goToHome();
            }
        }.start();
    }

    private void showAd(){
        // With no cached bytes the layout's own image stays; the ad id is recorded either way.
        byte[] adBytes = AdManager.getAdBytes(1);
        if(adBytes != null && adBytes.length != 0){
            Bitmap bitmap = BitmapFactory.decodeByteArray(adBytes, 0, adBytes.length);
            adImage.setImageBitmap(bitmap);
        }
        TimeFormatter.record(AdManager.getAdId());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void goToHome(){
        // Reuses the launching intent, so the extras that started this screen reach HomeActivity
        // unchanged.
        Intent intent = getIntent();
        intent.setClass(this,HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running timer so it cannot start HomeActivity after this screen is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        String jumpUrl = AdManager.getJumpUrl();
        // A fresh intent: unlike goToHome, the launching extras are dropped and only jump_url is
        // passed.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("jump_url", jumpUrl);
        countDownTimer.cancel();
        startActivity(intent);
        finish();
    }
}
