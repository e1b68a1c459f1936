/*
 * ImageView whose height is forced from its width by a scale read from XML, defaulting to 2.
 */
package com.fenvolin.xiansubway.views;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenvolin.xiansubway.Res;

public class ScaledImageView extends ImageView {
    private float scale = 2;

    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Res.Styleable.ScaledImageView);
        scale = typedArray.getFloat(0, 2F);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is content width divided by scale, rounded half up: width 400, padding 20 per
        // side and scale 2 give 180. The width spec passes through unchanged.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec((int) ((widthSize - getPaddingLeft() - getPaddingRight()) / scale + 0.5), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
