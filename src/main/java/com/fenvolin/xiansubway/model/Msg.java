/*
 * Holds a result's code and message; isSuccess and isTokenFail compare starting from the constant,
 * so a null code gives false to both.
 */
package com.fenvolin.xiansubway.model;

/**
 * Status part of every result: code "20000" means success, "60001" that the login token failed.
 */
public class Msg {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return "20000".equals(code);
    }

    public boolean isTokenFail() {
        return "60001".equals(code);
    }
}
