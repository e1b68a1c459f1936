package com.jalrodex.TQR.accountcodelib;

/**
 * 账户接口回调。回调可能在网络线程上执行。
 */
public interface OnAccountCodeListener {
    void onSuccess(String resultCode, String resultMsg, Object data);

    void onFail(String resultCode, String resultMsg);
}
