/*
 * Binds the activity_setting_system layout, whose root is a LinearLayout, exposing four text
 * views. Inflate builds the layout and passes its root to bind. Bind finds the four IDs in a fixed
 * order and returns an immutable holder, or throws a NullPointerException naming the first missing
 * one. getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class SystemSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout. Bind casts the root it receives, so a layout whose top element is
   * another type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView bluetoothTopText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTopText;

  public SystemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView bluetoothText,
      @NonNull TextView bluetoothTopText, @NonNull TextView locationText,
      @NonNull TextView locationTopText) {
    this.rootView = rootView;
    this.bluetoothText = bluetoothText;
    this.bluetoothTopText = bluetoothTopText;
    this.locationText = locationText;
    this.locationTopText = locationTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the inflated root rather than parent. The next lines
    // attach it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still set to that view's ID.
    // For example, a missing tv_location leaves id at R.id.tv_location and tv_location_top is
    // never searched.
    missingId: {
      id = R.id.tv_bluetooth;
      TextView bluetoothText = rootView.findViewById(id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_top;
      TextView bluetoothTopText = rootView.findViewById(id);
      if (bluetoothTopText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_location_top;
      TextView locationTopText = rootView.findViewById(id);
      if (locationTopText == null) {
        break missingId;
      }

      return new SystemSettingBinding((LinearLayout) rootView, bluetoothText, bluetoothTopText,
          locationText, locationTopText);
    }
    // Turns that leftover ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
