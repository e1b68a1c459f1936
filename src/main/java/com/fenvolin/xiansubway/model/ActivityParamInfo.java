/*
 * Serializable holder for a single activityParam string, readable through its public field and
 * passable in intent extras.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ActivityParamInfo implements Serializable {
    public String activityParam;

    public final String getActivityParam() {
        return this.activityParam;
    }

    public final void setActivityParam(String activityParam) {
        this.activityParam = activityParam;
    }
}
