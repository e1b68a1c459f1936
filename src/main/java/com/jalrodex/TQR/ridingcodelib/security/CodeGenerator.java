/*
 * Decides, from values stored through PrefsUtils, whether a code may be generated for a user, and
 * answers with one of the five-digit result codes. When the user changes, it wipes those stored
 * values.
 */
package com.jalrodex.TQR.ridingcodelib.security;

import android.content.Context;
import android.text.TextUtils;

import com.jalrodex.TQR.ridingcodelib.util.PrefsUtils;

/**
 * 生码前校验本地数据：用户一致、密钥已导入且未过期、发卡方已授权。
 */
public class CodeGenerator {
    public static final String OK = "00000";
    /** 未导入密钥（或密钥过期） */
    public static final String NO_KEY = "00003";
    /** 未授权（无发卡方数据） */
    public static final String NO_AUTH = "00004";

    private final Context context;

    public CodeGenerator(Context context) {
        this.context = context;
    }

    /**
     * @param data 用户Id
     * @return 00000 可以生码，否则为缺少的数据对应的结果码
     */
    public String generateCode(String data) {
        // With no stored id the empty default is read, so the first call for any non-empty user
        // takes the user-change branch.
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(data)) {
            // 换了用户：上一个用户的密钥和授权都不能再用
            PrefsUtils.clearPrefs(context);
            // The new id is written after the clear, so the next call with the same id passes this
            // check and goes on to test the key and the authorisation.
            PrefsUtils.putPref("APP_USER_ID", data, context);
            return NO_KEY;
        }
        String userKey = (String) PrefsUtils.getPref("USER_KEY", "", context);
        // The expiry is compared with System.currentTimeMillis(), so it is milliseconds since the
        // epoch and must have been stored as a Long. With no stored expiry the default 0 is never
        // later than now, so the key counts as expired.
        long keyExpire = (Long) PrefsUtils.getPref("KEY_EXPIRE", 0L, context);
        if (TextUtils.isEmpty(userKey) || keyExpire <= System.currentTimeMillis()) {
            return NO_KEY;
        }
        if (TextUtils.isEmpty((String) PrefsUtils.getPref("ISSUER_DATA", "", context))) {
            return NO_AUTH;
        }
        return OK;
    }
}
