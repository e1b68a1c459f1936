// Stand-in for the mPaaS page-tracking contract (not served): pages name themselves for tracking.
package com.alipay.mobile.monitor.track;

import java.util.Map;

public interface TrackPageConfig {
    String getPageSpmId();

    Map<String, String> getExtParam();

    boolean isTrackPage();
}
