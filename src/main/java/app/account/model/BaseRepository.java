/*
 * Gives every subclass an encryptPrivacy helper that delegates to CipherHelper's encrypt; the
 * class holds no state of its own.
 */
package app.account.model;

import app.util2.CipherHelper;

/**
 * Repository 的基类，提供 encryptPrivacy 方法。
 */
public class BaseRepository {

    public final String encryptPrivacy(String alpha) {
        return CipherHelper.Companion.encrypt(alpha);
    }
}
