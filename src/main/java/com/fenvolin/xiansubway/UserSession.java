package com.fenvolin.xiansubway;

import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.util.PrefsManager;

/**
 * The signed-in account of the old generation, kept in its settings store.
 */
public final class UserSession {

    private UserSession() {
    }

    /** Keeps the account and token that a login or registration answered with. */
    public static void saveLoginInfo(LoginAndRegisterResDto dto) {
        PrefsManager prefs = PrefsManager.getInstance();
        if (dto.loginAccount != null) {
            prefs.putString("user_account_id", dto.loginAccount.loginAccountId);
            prefs.putString("user_login_name", dto.loginAccount.loginName);
            prefs.putString("user_nick_name", dto.loginAccount.nickName);
            prefs.putString("user_avatar_url", dto.loginAccount.avatar);
        }
        if (dto.baseInfo != null) {
            prefs.putString("user_login_token", dto.baseInfo.loginToken);
            prefs.putInt("user_channel_type", dto.baseInfo.channelType);
        }
        prefs.putBoolean("is_logined", true);
    }

    public static boolean isLoggedIn() {
        return PrefsManager.getInstance().getBoolean("is_logined", false)
                && !getLoginToken().isEmpty();
    }

    /** The login account id. */
    public static String getUserId() {
        return PrefsManager.getInstance().getString("user_account_id", "");
    }

    /** The phone number the account signs in with. */
    public static String getLoginName() {
        return PrefsManager.getInstance().getString("user_login_name", "");
    }

    public static String getLoginToken() {
        return PrefsManager.getInstance().getString("user_login_token", "");
    }

    public static void clearSession() {
        PrefsManager prefs = PrefsManager.getInstance();
        for (String key : new String[]{"user_account_id", "user_login_name", "user_nick_name",
                "user_avatar_url", "user_login_token"}) {
            prefs.putString(key, "");
        }
        prefs.putBoolean("is_logined", false);
    }
}
