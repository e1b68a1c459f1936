/*
 * Binds fragment_password_setting: a confirm button, a checkbox and a password field found under a
 * LinearLayout root. inflate creates the views and delegates to bind. bind either returns a fully
 * filled binding or throws, naming the first missing ID.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class FragmentPasswordSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final CheckBox cbPasswordVisable;

  @NonNull
  public final EditText etPassword;

  /**
   * Private so that a binding can only come from bind, after all three lookups have returned
   * non-null views.
   */
  private FragmentPasswordSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull CheckBox cbPasswordVisable, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cbPasswordVisable = cbPasswordVisable;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSettingBinding bind(@NonNull View rootView) {
    int id;
    // The order here is bt_confirm, cb_password_visable, et_password. Only the first absent view
    // is reported, even if several are missing.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_password_visable;
      CheckBox cbPasswordVisable = rootView.findViewById(id);
      if (cbPasswordVisable == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      return new FragmentPasswordSettingBinding((LinearLayout) rootView, btConfirm,
          cbPasswordVisable, etPassword);
    }
    // getResourceName resolves id against the root's resources; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
