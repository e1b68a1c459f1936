/*
 * Forwards the taps and drag notices of this banner to one OnHomeTopBannerClickListener, which is
 * set through setOnHomeBannerClickListener. Without a listener, both notices are dropped.
 */
package com.fenvolin.xiansubway.views.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvolin.xiansubway.model.ProgramDto;

/**
 * A program banner of the home tab.
 */
public class HomeTopBanner extends BannerPager {
    /**
     * Setting a new listener replaces the old one, and null stops forwarding.
     */
    private OnHomeTopBannerClickListener mListener;

    public interface OnHomeTopBannerClickListener {
        void onBannerClick(ProgramDto programDto);

        void onSwipeEnabledChanged(boolean enabled);
    }

    public HomeTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHomeBannerClickListener(OnHomeTopBannerClickListener listener) {
        mListener = listener;
    }

    @Override
    void onBannerClick(ProgramDto programDto) {
        if (mListener != null) mListener.onBannerClick(programDto);
    }

    @Override
    void onSwipeEnabledChanged(boolean enabled) {
        if (mListener != null) mListener.onSwipeEnabledChanged(enabled);
    }
}
