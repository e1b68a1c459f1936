/*
 * Scales and slides ViewPager pages by how far each page's centre sits from the pager's centre,
 * worked out from layout positions rather than the position argument.
 */
package com.fenvolin.xiansubway.views;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Description : 卡片滑动效果设置
 */
public class CardTransformer implements ViewPager.PageTransformer {


    private ViewPager mViewPager;
    //最大位移距离
    private int mMaxTranslateOffsetX = 180;
    //缩放率
    private float mScaleRate;

    public CardTransformer(float scaleRate) {
        mScaleRate = scaleRate;
    }

    @Override
    public void transformPage(View page, float position) {
        if (mViewPager == null) {
            mViewPager = (ViewPager) page.getParent();
        }
        // Centre offset in pixels becomes a fraction of pager width times mScaleRate: pager 1000,
        // offset 1000, rate 0.22 gives 0.22, so scale 0.78 and translationX -39.6.
        float leftInScreen = page.getLeft() - mViewPager.getScrollX() + page.getMeasuredWidth() / 2 - mViewPager.getMeasuredWidth() / 2;
        leftInScreen = leftInScreen * mScaleRate / mViewPager.getMeasuredWidth();
        position = leftInScreen;
        float scaleFactor = 1 - Math.abs(position);
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(-position * mMaxTranslateOffsetX);
        }
    }
}
