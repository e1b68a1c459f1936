// Stand-in for DCloud's uni-app mini-program SDK (not served): result of a wgt release.
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
