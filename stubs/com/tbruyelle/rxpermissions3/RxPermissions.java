// Stand-in for RxPermissions 3 (JitPack only): no system permission dialog; each permission is
// answered with what the activity holds now.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            // Reports current grants without any dialog; RxPermissions asks the user for ungranted
            // ones.
            answers.add(new Permission(name, isGranted(name), activity.shouldShowRequestPermissionRationale(name)));
        }
        return Observable.fromIterable(answers);
    }
}
