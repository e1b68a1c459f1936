/*
 * Only code has a setter, and sign has no accessor, so nothing in this class reads it.
 */
package com.melrerex.gzmetrolite.http;

/** Reply envelope: code "OK" on success, data as JSON text, sign over the other fields. */
public class ApiResponse {
    private String code;
    private String msg;
    private String data;
    private String sign;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
