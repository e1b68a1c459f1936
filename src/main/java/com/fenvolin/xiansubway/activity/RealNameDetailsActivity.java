/*
 * Shows the person's name, ID number and the front and back card images that the caller passes in
 * the Intent extras, with each image loaded by Glide as the background of its layout.
 * startActivity writes the extras under the keys "imgList", "name" and "num", and initViews reads
 * them back under the same keys. Tapping either image layout opens PhotoViewPagerActivity with the
 * whole array, so the viewer always gets both images.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

/**
 * 实名认证详情
 */
public class RealNameDetailsActivity extends BaseActivity {


    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mTvName;
    private TextView mTvIdNum;
    private View mLayoutPositive;
    private View mLayoutNegative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaced in initViews by the array from the Intent. Index 0 is the front image and index 1
     * the back image, and onClick forwards this same array.
     */
    private String[] imgList = new String[2];

    /**
     * The array must hold at least two entries, because initViews reads indices 0 and 1 without
     * checking the length.
     */
    public static void startActivity(Activity activity, String[] imgList, String name, String num) {
        Intent intent = new Intent(activity, RealNameDetailsActivity.class);
        intent.putExtra("imgList", imgList);
        intent.putExtra("name", name);
        intent.putExtra("num", num);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mToolbar = findViewById(R.id.tool_bar);
        mTitle = findViewById(R.id.title);
        mTvName = findViewById(R.id.tv_name);
        mTvIdNum = findViewById(R.id.tv_id_num);
        mLayoutPositive = findViewById(R.id.layout_positive);
        mLayoutNegative = findViewById(R.id.layout_negative);
        // Both layouts share one onClick branch, so a tap on either one gives the same result.
        findViewById(R.id.layout_positive).setOnClickListener(this::onClick);
        findViewById(R.id.layout_negative).setOnClickListener(this::onClick);
        initToolBar();
        // Keeps a reference to the caller's array so that onClick can pass it on unchanged.
        imgList = this.getIntent().getExtras().getStringArray("imgList");
        mTvName.setText(this.getIntent().getStringExtra("name"));
        mTvIdNum.setText(this.getIntent().getStringExtra("num"));
        // Glide.with(this) ties the request to this activity's lifecycle. The SimpleTarget places
        // the loaded drawable as the layout background rather than in an ImageView.
        Glide.with(this).load(imgList[0]).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {
                mLayoutPositive.setBackground(resource);
            }
        });
        Glide.with(this).load(imgList[1]).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {
                mLayoutNegative.setBackground(resource);
            }
        });
    }


    private void initToolBar() {
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTitle.setText("实名信息详情");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_positive:
            case R.id.layout_negative:
                PhotoViewPagerActivity.startActivity(this, imgList);
                break;
        }
    }
}
