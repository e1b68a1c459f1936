// Stand-in for EasyFloat (not on any registry): a view that floats over an activity; here a plain
// FrameLayout that keeps its settings and does not move.
package com.lzf.easyfloat.widget.activityfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

public class FloatingView extends FrameLayout {
    private FloatConfig config = new FloatConfig();

    public FloatingView(Context context) {
        super(context);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatConfig(FloatConfig config) {
        this.config = config;
    }
}
