/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.fenvolin.xiansubway.entity;

public class LoginStateInvalidException extends Exception {
    public LoginStateInvalidException(String message) {
        super(message);
    }
}
