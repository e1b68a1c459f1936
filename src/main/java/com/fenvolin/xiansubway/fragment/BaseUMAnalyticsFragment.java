/*
 * Adds Umeng page timing to BaseFragment: onResume starts a page record and onPause ends it under
 * the same name, which defaults to the fully qualified class name and can be overridden.
 */
package com.fenvolin.xiansubway.fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseUMAnalyticsFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getAnalyticsName());
    }

    protected String getAnalyticsName() {
        return getClass().getName();
    }
}
