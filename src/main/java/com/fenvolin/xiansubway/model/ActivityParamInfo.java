package com.fenvolin.xiansubway.model;

import java.io.Serializable;

import k.s.a.g_2;

/**
 * Serializable holder for one activity parameter string, which may be null.
 */
@g_2(generateAdapter = true)
public final class ActivityParamInfo implements Serializable {
    public String activityParam;

    public final String getActivityParam() {
        return this.activityParam;
    }

    public final void setActivityParam(String activityParam) {
        this.activityParam = activityParam;
    }
}
