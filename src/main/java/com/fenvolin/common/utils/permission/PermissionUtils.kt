/*
 * Returns the missing permissions in input order, keeping duplicates, and returns an empty list,
 * not null, when everything is granted.
 */
package com.fenvolin.common.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** 返回尚未授予的权限 */
    @JvmStatic
    fun getFailPermissions(activity: Activity, permissions: ArrayList<String>): ArrayList<String>? {
        val fail = ArrayList<String>()
        for (permission in permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                fail.add(permission)
            }
        }
        return fail
    }
}
