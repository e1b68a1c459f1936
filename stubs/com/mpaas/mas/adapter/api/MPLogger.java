// Stand-in for mPaaS analytics (not served): the user id goes to the logging stand-in.
package com.mpaas.mas.adapter.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class MPLogger {
    private MPLogger() {
    }

    public static void setUserId(String userId) {
        LoggerFactory.getLogContext().setUserId(userId);
    }
}
