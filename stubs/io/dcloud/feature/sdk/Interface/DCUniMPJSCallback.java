// Stand-in for DCloud's uni-app mini-program SDK (not served): callback interface.
package io.dcloud.feature.sdk.Interface;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
