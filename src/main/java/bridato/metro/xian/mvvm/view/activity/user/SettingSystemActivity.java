/*
 * Shows whether location permission is granted and whether Bluetooth is on, and lets the user tap
 * each row to open the matching system settings page. Both statuses are recomputed in onResume, so
 * returning from those settings pages shows the new state.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.SystemSettingBinding;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSystemActivity extends BaseActivity<SystemSettingBinding, BaseViewModel> {

    /**
     * Text colour for the granted state; the other state uses the gray999999 colour resource.
     */
    public final int grantedColor = Color.parseColor("#69B275");

    @Override
    public void initWidget() {
        super.initWidget();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (Intrinsics.areEqual(view, getMRoot().locationText)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's own details page in system settings, where its permissions
                    // can be changed.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } else if (Intrinsics.areEqual(view, getMRoot().bluetoothText)) {
                    Intent intent2 = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    // Started only if some activity can handle the Bluetooth settings action;
                    // otherwise the tap does nothing.
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    }
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().locationText, getMRoot().bluetoothText}, clickListener);
    }

    @Override
    public int getTitleRes() {
        return R.string.protect_setting;
    }

    @Override
    public SystemSettingBinding provideBinding() {
        SystemSettingBinding binding = SystemSettingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 0 is PackageManager.PERMISSION_GRANTED. Only fine location is checked, so coarse-only
        // access is shown as ungranted.
        if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) == 0) {
            TextView textView = getMRoot().locationText;
            textView.setText(getString(R.string.granted));
            getMRoot().locationText.setTextColor(grantedColor);
        } else {
            TextView textView2 = getMRoot().locationText;
            textView2.setText(getString(R.string.ungranted));
            getMRoot().locationText.setTextColor(getColor(R.color.gray999999));
        }

        // A null adapter means the device has no Bluetooth; that case, like a switched-off
        // adapter, is shown as ungranted.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if ((defaultAdapter != null) && defaultAdapter.isEnabled()) {
            TextView textView3 = getMRoot().bluetoothText;
            textView3.setText(getString(R.string.granted));
            getMRoot().bluetoothText.setTextColor(grantedColor);
        } else {
            TextView textView4 = getMRoot().bluetoothText;
            textView4.setText(getString(R.string.ungranted));
            getMRoot().bluetoothText.setTextColor(getColor(R.color.gray999999));
        }
    }
}
