// Stand-in for the MPush push-service client (not served): no push connection is kept, so
// destroy() has nothing to close.
package com.fenvolin.common.mpush;

public final class MPush {
    public static final MPush I = new MPush();

    private MPush() {
    }

    public void destroy() {
    }
}
