/*
 * Holds the logged-in user, token and real-name record in static fields, writes every change
 * through AppPrefs, and restores them with refreshUserInfo. The static aliases all refer to one
 * instance, and every instance shares the same state. setUserInfo stamps the current token into
 * the user data before saving it, so setToken has to come first when logging in.
 */
package app.util2;

import bridato.metro.xian.data.ContractChannel;
import bridato.metro.xian.data.RealNameData;
import bridato.metro.xian.data.UserInfoResData;

import java.util.List;

public final class UserSession {
    public static RealNameData realName;
    public static String token = "";
    public static UserInfoResData userInfo;
    public static final UserSession instance = new UserSession();
    public static final UserSession Companion = instance;
    public static final UserSession INSTANCE = instance;
    public static final UserSession AppSession = instance;

    public final boolean isLoggedIn() {
        return userInfo != null;
    }

    public final UserInfoResData getUserInfo() {
        return userInfo;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String str) {
        token = str;
    }

    public final void setUserInfo(UserInfoResData data) {
        if (data != null) {
            // Storing the token inside the saved user data is what lets refreshUserInfo restore it
            // after a restart.
            data.setToken(token);
        }
        userInfo = data;
        if (data == null) {
            // Clearing the user also clears the token and the persisted user record.
            token = "";
            AppPrefs.instance.clearUserInfo();
        } else {
            AppPrefs.instance.saveUserInfo(data);
        }
    }

    public final RealNameData getValidRealName() {
        RealNameData it = realName;
        CharSequence charSequence = null;
        if (it != null) {
            charSequence = it.getCertNo();
        }
        // A record without a certificate number counts as not verified, so null is returned even
        // though realName holds it.
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        return realName;
    }

    public final void setRealName(RealNameData data) {
        if (data == null) {
            realName = null;
            AppPrefs.instance.clearRealNameData();
        } else {
            realName = data;
            AppPrefs.instance.saveRealNameData(data);
        }
    }

    public final void clear() {
        // Clears the user first, which also resets the token, then the real-name record and the
        // other persisted entries.
        setUserInfo(null);
        setRealName(null);
        AppPrefs.instance.clearSubCodeData();
        AppPrefs.instance.clearTicketType();
        AppPrefs.instance.clearDayTicket();
    }

    public final void refreshUserInfo() {
        UserInfoResData data = AppPrefs.instance.getUserInfo();
        userInfo = data;
        String t = data != null ? data.getToken() : null;
        // An empty stored token leaves the in-memory token unchanged instead of overwriting it.
        if (!(t == null || t.length() == 0)) {
            token = t;
        }
        updateRealName();
    }

    public final void updateRealName() {
        RealNameData it = AppPrefs.instance.getRealNameData();
        CharSequence charSequence = null;
        if (it != null) {
            charSequence = it.getCertNo();
        }
        // Only a restored record that has a certificate number replaces realName; otherwise the
        // value already in memory, possibly null, stays.
        if (!(charSequence == null || charSequence.length() == 0)) {
            realName = it;
        }
    }

    public final List<ContractChannel> getContractChannels() {
        UserInfoResData userInfoResData = userInfo;
        // Returns null when no user is logged in.
        return userInfoResData != null ? userInfoResData.getContractChannel() : null;
    }
}
