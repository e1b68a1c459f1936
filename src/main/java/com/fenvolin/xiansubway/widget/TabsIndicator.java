package com.fenvolin.xiansubway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs bound to a ViewPager: one tab per page, titled with the page title and showing the
 * page's selected or normal icon; tapping a tab turns to its page.
 */
public class TabsIndicator extends LinearLayout {
    private final List<int[]> mIcons = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private boolean mSmoothScroll;

    public TabsIndicator(Context context) {
        this(context, null);
    }

    public TabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTabIcon(int selectedRes, int normalRes) {
        mIcons.add(new int[]{selectedRes, normalRes});
    }

    public void setAnimationWithTabChange(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(int position, ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        mTabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index, mSmoothScroll));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float offset, int offsetPixels) {
                if (mListener != null) mListener.onPageScrolled(p, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int p) {
                select(p);
                if (mListener != null) mListener.onPageSelected(p);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) mListener.onPageScrollStateChanged(state);
            }
        });
        select(position);
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setSelected(i == position);
            if (i < mIcons.size()) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, mIcons.get(i)[i == position ? 0 : 1], 0, 0);
            }
        }
    }
}
