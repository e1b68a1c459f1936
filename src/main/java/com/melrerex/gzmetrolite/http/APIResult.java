/*
 * Maps the server envelope onto integer codes for screens. of() turns the code "OK" into 10000 and
 * anything else, null included, into -1. The message and data are passed through unchanged.
 */
package com.melrerex.gzmetrolite.http;

/** Result handed to the screens: code 10000 on success, the server's message, data as JSON text. */
public class APIResult {
    public static final int SUCCESS = 10000;
    public static final int FAIL = -1;

    private final int code;
    private final String message;
    private final String data;

    public APIResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Package-private, so only the http package converts replies; a null response throws here.
     */
    static APIResult of(ApiResponse response) {
        boolean ok = "OK".equals(response.getCode());
        return new APIResult(ok ? SUCCESS : FAIL, response.getMsg(), response.getData());
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
