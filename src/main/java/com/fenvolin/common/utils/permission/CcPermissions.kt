/*
 * permission() stores the list, then request() finds which permissions are missing and asks only
 * for those through the Activity Result API. It then merges the new grants with the earlier ones.
 */
package com.fenvolin.common.utils.permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 向系统申请权限，结果交给 Consumer：已全部授予时直接回调
 */
class CcPermissions private constructor(private val activity: Activity) {
    private var permissions: Array<out String> = emptyArray()

    fun permission(vararg permissions: String): CcPermissions {
        this.permissions = permissions
        return this
    }

    fun request(consumer: Consumer?) {
        val fail = PermissionUtils.getFailPermissions(activity, ArrayList(permissions.toList())) ?: arrayListOf()
        // This branch is also taken when permission() was never called: the empty list is reported
        // as all granted.
        if (fail.isEmpty()) {
            consumer?.accept(permissions.toMutableList(), true)
            return
        }
        val componentActivity = activity as? ComponentActivity
        if (componentActivity == null) {
            // Without a ComponentActivity there is no result registry, so nothing is asked and
            // only the already granted permissions are reported, with isAll false.
            consumer?.accept(permissions.filter { it !in fail }.toMutableList(), false)
            return
        }
        // nanoTime makes each registration key distinct, so overlapping requests do not replace
        // each other's callback.
        val key = "CcPermissions#" + System.nanoTime()
        componentActivity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = permissions.filter { result[it] == true || it !in fail }.toMutableList()
            // With CAMERA already granted and LOCATION denied, granted is [CAMERA] and isAll is
            // false.
            consumer?.accept(granted, granted.size == permissions.size)
        }.launch(fail.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): CcPermissions = CcPermissions(activity)
    }
}
