// Stand-in for DCloud's uni-app mini-program SDK (not served): callback interface.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
