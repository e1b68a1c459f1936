// Stand-in for mPaaS logging (not served): client events and the user id are kept in memory, sent nowhere.
package com.alipay.mobile.common.logging.api;

import java.util.ArrayList;
import java.util.List;

public final class LoggerFactory {
    private static final LogContext LOG_CONTEXT = new LogContext();

    private LoggerFactory() {
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }

    public static final class LogContext {
        private final List<String> clientEvents = new ArrayList<>();
        private String userId;

        public synchronized void notifyClientEvent(String event, Object param) {
            clientEvents.add(event);
        }

        public synchronized List<String> getClientEvents() {
            return new ArrayList<>(clientEvents);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
