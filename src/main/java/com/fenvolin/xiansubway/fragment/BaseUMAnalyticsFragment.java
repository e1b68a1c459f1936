package com.fenvolin.xiansubway.fragment;

import com.umeng.a.c;

/**
 * Both calls pass the same name, so getAnalyticsName must stay stable for a screen.
 */
public abstract class BaseUMAnalyticsFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        c.a(getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        c.b(getAnalyticsName());
    }

    protected String getAnalyticsName() {
        return getClass().getName();
    }
}
