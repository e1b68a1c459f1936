package com.jalrodex.TQR.ridingcodelib;

/**
 * 生码平台接口回调。回调可能在网络线程上执行。
 */
public interface OnRidingCodeListener {
    void onSuccess(String resultCode, String resultMsg, String data);

    void onFail(String resultCode, String resultMsg);
}
