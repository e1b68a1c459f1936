// Stand-in for mPaaS Nebula's plugin base (not served): a plugin names its actions in onPrepare and
// answers them in handleEvent.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public void onRelease() {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
