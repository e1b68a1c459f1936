/*
 * Collects the Android permissions of the requested groups and checks which are not yet granted.
 * It then either reports straight away, or shows the reason as a long toast and adds a headless
 * RequestFragment that asks the system. The fragment receives the answer, removes itself and calls
 * report. report always calls onResult, and calls both granted callbacks with the full list asked
 * only when nothing is denied. Each request builds its own fragment and list, so requests share no
 * state beyond the fragment tag.
 */
package com.fenvolin.xiansubway.util.permission.request;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvolin.xiansubway.util.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for the permissions of one or more groups (1 camera, 2 storage, 3 location), telling the
 * user why first; the answer goes to the callback.
 */
public final class PermissionRequester {

    public static final int CAMERA = 1;
    public static final int STORAGE = 2;
    public static final int LOCATION = 3;

    private static final String TAG = "permission_requester";

    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * The argument order differs from the varargs form, and this overload asks for a single group.
     */
    public void request(String reason, int group, PermissionCallback callback) {
        request(reason, callback, group);
    }

    public void request(String reason, PermissionCallback callback, int... groups) {
        // A LinkedHashSet drops permissions repeated across groups and keeps the order of first
        // mention. Unknown group numbers add nothing, since permissionsOf returns an empty array
        // for them.
        Set<String> asked = new LinkedHashSet<>();
        for (int group : groups) {
            asked.addAll(Arrays.asList(permissionsOf(group)));
        }
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing, which includes passing no groups at all, success is reported at
        // once with no toast. An Activity that is not a FragmentActivity cannot host the fragment,
        // so the missing permissions are reported as denied without asking.
        if (denied.isEmpty() || !(activity instanceof FragmentActivity)) {
            report(callback, new ArrayList<>(asked), denied);
            return;
        }
        // The reason is shown only when the system will actually be asked.
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(asked);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state. The fragment's onCreate then starts the system request.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    static String[] permissionsOf(int group) {
        switch (group) {
            case CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                return new String[0];
        }
    }

    static void report(PermissionCallback callback, List<String> asked, List<String> denied) {
        boolean allGranted = denied.isEmpty();
        callback.onResult(denied, allGranted);
        if (allGranted) {
            callback.onGranted(asked, true);
            callback.onPermissionGranted(asked, true);
        }
    }

    /** Receives the system's answer for one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the system after recreation has lost these fields, so with no
            // list it removes itself without asking or reporting.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Every permission in the list is asked for again, including ones already granted; the
            // system answers those as granted.
            requestPermissions(permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> denied = new ArrayList<>();
            // An empty result array, which the system gives when the request is interrupted, marks
            // every asked permission as denied.
            if (results.length == 0) {
                denied.addAll(permissions);
            }
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            // The fragment schedules its own removal before reporting, so it never outlives one
            // answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(callback, permissions, denied);
        }
    }
}
