package com.fenvolin.xiansubway.util.permission;

import java.util.List;

/**
 * What a permission request reports; callers override the callbacks they need.
 */
public abstract class PermissionCallback {

    /** Always, once the user answered: the permissions still denied, and whether all were granted. */
    public void onResult(List<String> deniedPermissions, boolean allGranted) {
    }

    /** Only when every permission asked for was granted. */
    public void onGranted(List<String> permissions, boolean allGranted) {
    }

    /** Only when every permission asked for was granted. */
    public void onPermissionGranted(List<String> permissions, boolean allGranted) {
    }
}
