/*
 * Gives activities and fragments small helpers for Android runtime permissions.
 * checkPermissionStatus sorts the current state into granted, denied or denied-for-good, and runs
 * whichever optional callback the caller set on a PermissionStatus receiver. The four request
 * methods register a permission contract with the host activity's result registry and hand back
 * the launcher; the caller then launches it with the permission names. Every request method uses
 * the same registry key, so a later registration takes over that key's callback. Registering
 * straight on the registry ties the launcher to no lifecycle, so the caller has to unregister it.
 */
package com.fenvolin.common.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionManager {

    fun checkPermissionStatus(
        activity: FragmentActivity,
        accessFineLocation: String,
        block: PermissionStatus.() -> Unit
    ) {
        // The block only records callbacks, so it runs before the permission check. Callbacks it
        // leaves unset are skipped by the safe invokes below.
        val status = PermissionStatus()
        status.apply(block)

        when {
            // The granted test always reads ACCESS_FINE_LOCATION, while the rationale query below
            // reads the permission string passed in.
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED -> {
                // A true rationale means the user declined earlier but can still be asked. A false
                // one while denied goes to the forever branch, and Android also returns false for
                // a permission that was never requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        accessFineLocation
                    )
                ) {
                    status.permissionDenied?.invoke()
                } else {
                    status.permissionForeverDenied?.invoke()
                }
            }

            else -> {
                status.permissionGranted?.invoke()
            }
        }
    }

    fun requestMultiplePermissions(activity: FragmentActivity, callBack: ((Boolean) -> Unit)?): ActivityResultLauncher<Array<String>> {
        val launcher = activity.activityResultRegistry.register(
            "RequestPermission",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            callBack?.invoke(permissions.values.filter { !it }.isEmpty())
        }
        return launcher
    }

    fun requestPermission(activity: FragmentActivity, callBack: ((Boolean) -> Unit)?): ActivityResultLauncher<String> {
        val launcher = activity.activityResultRegistry.register(
            "RequestPermission",
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            callBack?.invoke(isGranted)
        }
        return launcher
    }

    fun requestMultiplePermissions(fragment: Fragment, callBack: ((Boolean) -> Unit)?): ActivityResultLauncher<Array<String>> {
        // requireActivity() throws if the fragment is not attached, so call this only after
        // attach.
        val launcher = fragment.requireActivity().activityResultRegistry.register(
            "RequestPermission",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            callBack?.invoke(permissions.values.filter { !it }.isEmpty())
        }
        return launcher
    }

    fun requestPermission(fragment: Fragment, callBack: ((Boolean) -> Unit)?): ActivityResultLauncher<String> {
        val launcher = fragment.requireActivity().activityResultRegistry.register(
            "RequestPermission",
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            callBack?.invoke(isGranted)
        }
        return launcher
    }


    /**
     * Holds the callbacks for checkPermissionStatus. Each setter replaces the earlier block, and
     * calling one with no argument clears it to null.
     */
    class PermissionStatus {
        internal var permissionDenied: (() -> Unit)? = null
        internal var permissionForeverDenied: (() -> Unit)? = null
        internal var permissionGranted: (() -> Unit)? = null

        fun permissionDENIED(block: (() -> Unit)? = null) {
            permissionDenied = block
        }

        fun permissionForeverDENIED(block: (() -> Unit)? = null) {
            permissionForeverDenied = block
        }

        fun permissionGranted(block: (() -> Unit)? = null) {
            permissionGranted = block
        }
    }

}
