/*
 * Initialises the JPush service with the given context, then reads its registration id and stores
 * it through AppDataHelper.saveJPushToken.
 */
package com.fenvolin.xiansubway.util.init;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.xiansubway.util.AppDataHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts what may only start after the user agreed to the privacy terms: the push service, whose
 * registration id is kept for the account.
 */
public class AppInitializer {

    private final Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }

    public void init() {
        JPushInterface.init(context);
        String registrationId = JPushInterface.getRegistrationID(context);
        // The id can still be empty right after init. Nothing is saved then, so any token stored
        // earlier is kept.
        if (!TextUtils.isEmpty(registrationId)) {
            AppDataHelper.saveJPushToken(registrationId);
        }
    }
}
