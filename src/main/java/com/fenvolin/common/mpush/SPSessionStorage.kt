/*
 * Keeps the session text in the given SharedPreferences under the key "session", implementing the
 * save, read and clear calls of d_2.
 */
package com.fenvolin.common.mpush

import android.content.SharedPreferences

import k.p.a.k.d_2

/**
 * sp must be non-null, because every method dereferences it with !!.
 */
class SPSessionStorage(private val sp: SharedPreferences?) : d_2 {

    override fun saveSession(sessionContext: String) {
        sp!!.edit().putString("session", sessionContext).apply()
    }

    override fun getSession(): String {
        return sp!!.getString("session", "")!!
    }

    override fun clearSession() {
        sp!!.edit().remove("session").apply()
    }
}
