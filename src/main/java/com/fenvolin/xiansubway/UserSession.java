/*
 * Reads and writes the signed-in user's fields in PrefsManager under fixed keys, with many alias
 * getters returning the same few values. The two saveLoginInfo overloads fill the keys from
 * different login responses, each raising the is_logined flag last, and clearSession blanks the
 * strings and lowers the flag. Being logged in needs both the flag and a non-empty token. Getters
 * fall back to an empty string, or to channel 1, when nothing was stored.
 */
package com.fenvolin.xiansubway;

import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.model.LoginSuccess;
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
        // A missing part leaves its keys as they were, so a response without loginAccount keeps
        // the previous account's name and avatar.
        if (dto.loginAccount != null) {
            prefs.putString("user_account_id", dto.loginAccount.loginAccountId);
            prefs.putString("user_login_name", dto.loginAccount.loginName);
            prefs.putString("user_nick_name", dto.loginAccount.nickName);
            prefs.putString("user_avatar_url", dto.loginAccount.avatar);
        }
        if (dto.baseInfo != null) {
            prefs.putString("user_login_token", dto.baseInfo.loginToken);
            prefs.putInt("user_channel_type", dto.baseInfo.channelType);
            prefs.putString("user_open_id", dto.baseInfo.userId);
        }
        // The flag is raised even when both parts were null. isLoggedIn still needs a non-empty
        // token, so such a save alone does not count as logged in.
        prefs.putBoolean("is_logined", true);
    }

    /** Keeps the token and phone number of a login by password or by Alipay. */
    public static void saveLoginInfo(LoginSuccess data) {
        PrefsManager prefs = PrefsManager.getInstance();
        // Token and mobile are always written. This overload never writes the channel type, so
        // getChannelType keeps the earlier value or the default 1.
        prefs.putString("user_login_token", data.loginToken);
        prefs.putString("user_login_name", data.mobile);
        if (data.alipayUser != null) {
            // user_account_id takes jalrodexUserId, while user_open_id takes userId.
            prefs.putString("user_account_id", data.alipayUser.jalrodexUserId);
            prefs.putString("user_open_id", data.alipayUser.userId);
            prefs.putString("user_nick_name", data.alipayUser.nickName);
            prefs.putString("user_avatar_url", data.alipayUser.avatar);
        }
        prefs.putBoolean("is_logined", true);
    }

    public static void saveUser(LoginAndRegisterResDto dto) {
        saveLoginInfo(dto);
    }

    public static void saveUser(LoginSuccess data) {
        saveLoginInfo(data);
    }

    public static void save(LoginAndRegisterResDto dto) {
        saveLoginInfo(dto);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** A token is spent once the account is signed out or the server refused it (60001). */
    public static boolean isTokenExpired() {
        // Only the token is checked, not the is_logined flag; after clearSession the token is "",
        // so this returns true.
        return getLoginToken().isEmpty();
    }

    public static String getAccountId() {
        return getUserId();
    }

    public static String getLoginAccountId() {
        return getUserId();
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getCustId() {
        return getUserId();
    }

    public static String getUniqueKey() {
        return getUserId();
    }

    public static String getToken() {
        return getLoginToken();
    }

    public static String getAccessToken() {
        return getLoginToken();
    }

    public static String getAccount() {
        return getLoginName();
    }

    public static String getPhone() {
        return getLoginName();
    }

    public static String getPhoneNum() {
        return getLoginName();
    }

    public static String getPhoneNumber() {
        return getLoginName();
    }

    public static String getPhoneNo() {
        return getLoginName();
    }

    public static String getMobile() {
        return getLoginName();
    }

    public static String getTelephone() {
        return getLoginName();
    }

    /** The third-party (WeChat or Alipay) user id the account signed in with. */
    public static String getOpenId() {
        return PrefsManager.getInstance().getString("user_open_id", "");
    }

    public static String getUnionId() {
        return getOpenId();
    }

    /** 1 phone, 2 WeChat, 3 Alipay, 4 QQ. */
    public static int getChannelType() {
        // Defaults to 1 when the key was never written, for example after only a LoginSuccess
        // save.
        return PrefsManager.getInstance().getInt("user_channel_type", 1);
    }

    public static String getChannelId() {
        // Channel 3, for example, becomes the string "3".
        return String.valueOf(getChannelType());
    }

    public static String getPushToken() {
        return PrefsManager.getInstance().getString("user_push_token", "");
    }

    public static String getNickName() {
        return PrefsManager.getInstance().getString("user_nick_name", "");
    }

    public static String getNickname() {
        return getNickName();
    }

    public static String getUserName() {
        return getNickName();
    }

    public static void setNickName(String nickName) {
        PrefsManager.getInstance().putString("user_nick_name", nickName);
    }

    public static String getHeadUrl() {
        return PrefsManager.getInstance().getString("user_avatar_url", "");
    }

    public static String getAvatar() {
        return getHeadUrl();
    }

    public static String getAvatarUrl() {
        return getHeadUrl();
    }

    public static void setAvatar(String avatar) {
        PrefsManager.getInstance().putString("user_avatar_url", avatar);
    }

    /** "1" verified, "2" not verified, "" not known yet. */
    public static String getRealNameState() {
        return PrefsManager.getInstance().getString("user_real_name_state", "");
    }

    public static void setRealNameState(String state) {
        PrefsManager.getInstance().putString("user_real_name_state", state);
    }

    public static String getRealNameStatus() {
        return getRealNameState();
    }

    public static void setRealNameStatus(String state) {
        setRealNameState(state);
    }

    public static boolean isRealNameAuthed() {
        // Only the exact string "1" counts; "2" and "" both give false.
        return "1".equals(getRealNameState());
    }

    public static boolean isLoggedIn() {
        // Both parts are needed: a flag with an empty token gives false, and so does a stored
        // token once the flag is lowered.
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
        // user_channel_type and user_push_token are not in this list, so they survive sign-out,
        // and a later login that sets no channel reports the old one.
        for (String key : new String[]{"user_account_id", "user_login_name", "user_nick_name",
                "user_avatar_url", "user_login_token", "user_open_id", "user_real_name_state"}) {
            prefs.putString(key, "");
        }
        // Lowering the flag makes isLoggedIn false, and blanking the token makes isTokenExpired
        // true.
        prefs.putBoolean("is_logined", false);
    }

    public static void clear() {
        clearSession();
    }
}
