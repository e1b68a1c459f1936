/*
 * Re-exports three styleable attribute arrays from R under a nested Styleable class, so the views
 * can reach them through Res.Styleable.
 */
package com.fenvolin.xiansubway;

/**
 * Attribute sets of the old generation's custom views; the views read each set by index.
 */
public final class Res {

    private Res() {
    }

    public static final class Styleable {
        public static final int[] CornerLabelView = R.styleable.CornerLabelView;
        public static final int[] CardScaleViewPager = R.styleable.CardScaleViewPager;
        public static final int[] ScaledImageView = R.styleable.ScaledImageView;
    }
}
