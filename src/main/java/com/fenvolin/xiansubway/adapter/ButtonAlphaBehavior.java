/*
 * Fades an ImageView child of a CoordinatorLayout as any RelativeLayout sibling moves, setting the
 * alpha from the sibling's y position relative to half its height.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * CoordinatorLayout控制item按钮透明
 */
public class ButtonAlphaBehavior extends CoordinatorLayout.Behavior<ImageView> {
    /**
     * Holds half the dependency's height, computed on the first change and recomputed while it is
     * still zero. With a height of 200, a y of 50 gives an alpha of 0.5.
     */
    private float value;

    public ButtonAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置依赖控件是哪一个 如果是RelativeLayout 就让layoutDependsOn返回true
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof RelativeLayout;
    }

    //根据依赖的控件变化来对当前的控件进行改变
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        if (value == 0) {
            value = dependency.getHeight() * 0.5f;
        }
        child.setAlpha(dependency.getY() / value);
        return true;
    }
}
