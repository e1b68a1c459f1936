// Stand-in for DCloud's uni-app mini-program SDK (not served): callback interface.
package io.dcloud.feature.sdk.Interface;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
