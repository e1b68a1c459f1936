/*
 * Process-wide holder for the logged-in user and QR code seed, kept in static fields behind the
 * INSTANCE singleton. Other helpers read from it, such as AppUtils.getSign taking the token, and
 * clearUserData resets everything, including the cached signing key in SignUtils. The payment
 * helpers derive the default method from the user's account list.
 */
package org.bridato.zyhmetrosdk.utils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

import org.bridato.zyhmetrosdk.bean.PayAccount;
import org.bridato.zyhmetrosdk.bean.QrCodeSeed;
import org.bridato.zyhmetrosdk.bean.UserInfo;

/**
 * 用户信息管理类
 */
public final class UserManager {

    public static final UserManager INSTANCE = new UserManager();

    private static UserInfo userInfo;

    private static QrCodeSeed qrCodeSeed;

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(UserInfo userInfo) {
        UserManager.userInfo = userInfo;
    }

    public final QrCodeSeed getQrCodeSeed() {
        return qrCodeSeed;
    }

    public final void setQrCodeSeed(QrCodeSeed qrCodeSeed) {
        UserManager.qrCodeSeed = qrCodeSeed;
    }

    /**
     * Returns an empty string rather than null when no user or token is set, which getSign treats
     * as having no token.
     */
    public final String getToken() {
        String token;
        UserInfo info = userInfo;
        if (info != null && (token = info.getToken()) != null) {
            return token;
        }
        return "";
    }

    public final void clearUserData() {
        qrCodeSeed = null;
        userInfo = null;
        // Dropping the key forces SignUtils to parse APP_KEY again on the next signature.
        SignUtils.clearKey();
    }


    private UserManager() {
    }

    public final ArrayList<PayAccount> getPayAccountList() {
        UserInfo info = userInfo;
        // Null when no user is stored.
        return info != null ? info.getPayMethodList() : null;
    }

    /**
     * The first active account wins and is paired with false; failing that, the first locked
     * account is paired with true; otherwise ("", false). E.g. [A locked, B active] gives (B's
     * method, false) and [A locked, C neither] gives (A's method, true).
     */
    public final Pair<String, Boolean> getDefaultPaymentMethod() {
        ArrayList<PayAccount> payMethodList = getPayAccountList();
        if (payMethodList != null && !payMethodList.isEmpty()) {
            PayAccount temp;
            Iterator<PayAccount> iterator = payMethodList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    temp = null;
                    break;
                }
                temp = iterator.next();
                if (temp.getActive()) {
                    break;
                }
            }
            if (temp != null) {
                return new Pair<>(temp.getPayMethod(), Boolean.FALSE);
            }
            iterator = payMethodList.iterator();
            PayAccount tempLocked = null;
            while (iterator.hasNext()) {
                temp = iterator.next();
                if (temp.getLocked()) {
                    tempLocked = temp;
                    break;
                }
            }
            if (tempLocked != null) {
                return new Pair<>(tempLocked.getPayMethod(), Boolean.TRUE);
            }
        }
        return new Pair<>("", Boolean.FALSE);
    }
}
