/*
 * ViewPager that widens its left and right padding and stops clipping to it, so neighbouring pages
 * show at the edges, and sets a page margin, both from XML attributes.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.fenvolin.xiansubway.Res;

/**
 * Description : 用来设置ViewPager内边距，增加页间距
 */
public class CardViewPager extends ViewPager {

    private int mCardPaddingLeft;
    private int mCardPaddingTop;
    private int mCardPaddingRight;
    private int mCardPaddingBottom;
    private float mScaleRate;

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without this, pages drawn inside the widened padding would be clipped and the
        // neighbouring cards would not show.
        setClipToPadding(false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Res.Styleable.CardScaleViewPager);

        // Falls back to 50 dp, converted to pixels with the display density, when the attribute is
        // absent.
        int padding = typedArray.getDimensionPixelOffset(3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));

        mCardPaddingLeft = getPaddingLeft();
        mCardPaddingTop = getPaddingTop();
        mCardPaddingRight = getPaddingRight();
        mCardPaddingBottom = getPaddingBottom();

        // The extra padding is added on top of any padding from XML; top and bottom stay as
        // declared.
        setPadding(mCardPaddingLeft + padding, mCardPaddingTop, mCardPaddingRight + padding, mCardPaddingBottom);

        // Page margin defaults to 15 dp and mScaleRate to 0.22.
        int margin = typedArray.getDimensionPixelOffset(1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm));
        setPageMargin(margin);
        mScaleRate = typedArray.getFloat(4, 0.22f);
        typedArray.recycle();

    }
}
