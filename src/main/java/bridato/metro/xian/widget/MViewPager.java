/*
 * Adds nothing to ViewPager beyond its two constructors, so it behaves exactly like a plain
 * ViewPager, swipe paging included.
 */
package bridato.metro.xian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The page container of the main screens: a ViewPager whose pages are switched by the tab bar.
 */
public class MViewPager extends ViewPager {

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
