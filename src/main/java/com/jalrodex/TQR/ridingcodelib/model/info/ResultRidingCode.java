/*
 * Mutable holder for the outcome of code generation: a result code, its message and the ride-code
 * text. The setters do no checking, so an unset field reads as null.
 */
package com.jalrodex.TQR.ridingcodelib.model.info;

/**
 * 生码结果：resultCode 为 00000 时 ridingCode 为乘车码内容。
 */
public class ResultRidingCode {
    private String resultCode;
    private String resultMsg;
    private String ridingCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getRidingCode() {
        return ridingCode;
    }

    public void setRidingCode(String ridingCode) {
        this.ridingCode = ridingCode;
    }
}
