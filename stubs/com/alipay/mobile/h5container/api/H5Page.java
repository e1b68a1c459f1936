// Stand-in for mPaaS Nebula's page (not served): the page an event came from.
package com.alipay.mobile.h5container.api;

public interface H5Page {
    String getTitle();
}
