/*
 * Each check has several alias names that call one implementation, so changing a rule changes it
 * for every name.
 */
package com.fenvolin.xiansubway.util;

import android.text.TextUtils;

/**
 * Checks of what the user types on the login and registration forms.
 */
public final class FormValidator {

    private FormValidator() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so spaces or a leading +86 fail;
        // TextUtils.isEmpty rejects null and "".
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** A password of 8 to 16 characters. */
    public static boolean isPasswordValid(String password) {
        // Counts UTF-16 characters and allows any characters, so only the length decides.
        return password != null && password.length() >= 8 && password.length() <= 16;
    }

    public static boolean isValidPassword(String password) {
        return isPasswordValid(password);
    }

    public static boolean isValid(String password) {
        return isPasswordValid(password);
    }
}
