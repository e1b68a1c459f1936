/*
 * Immutable result handed to GZQRLib's InitCallback: a status code, a readable message and the app
 * user id. The failure paths in GZQRLib set the user id to an empty string, not null.
 */
package com.melrerex.gzmetrolite.bean;

/** Result of {@code GZQRLib.init}: code 10000 on success. */
public class GZQRLibResult {
    private final int code;
    private final String message;
    private final String appUserId;

    public GZQRLibResult(int code, String message, String appUserId) {
        this.code = code;
        this.message = message;
        this.appUserId = appUserId;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getAppUserId() { return appUserId; }
}
