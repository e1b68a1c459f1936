/*
 * Gives typed access to the activity_modify_password layout: two Buttons, three EditTexts and the
 * TextView promopt, under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves every child by ID before anything is constructed, so a caller either gets an object
 * whose six view fields are all set or an exception. The references are fixed when bind runs and
 * are shared with the view tree, not copied from it.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnGetAuthCode;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final TextView promopt;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnGetAuthCode, @NonNull EditText etAuthCode, @NonNull EditText etNewPassword,
      @NonNull EditText etNewPasswordConfirm, @NonNull TextView promopt) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetAuthCode = btnGetAuthCode;
    this.etAuthCode = etAuthCode;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.promopt = promopt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The root is added to the parent
    // just when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If both btn_confirm and et_auth_code
    // are absent, the message names btn_confirm because it is checked first.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_auth_code;
      Button btnGetAuthCode = rootView.findViewById(id);
      if (btnGetAuthCode == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      EditText etAuthCode = rootView.findViewById(id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      EditText etNewPasswordConfirm = rootView.findViewById(id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.promopt;
      TextView promopt = rootView.findViewById(id);
      if (promopt == null) {
        break missingId;
      }

      return new ActivityModifyPasswordBinding((LinearLayout) rootView, btnConfirm, btnGetAuthCode,
          etAuthCode, etNewPassword, etNewPasswordConfirm, promopt);
    }
    // getResourceName returns the package:type/entry form, for example ending in id/promopt when
    // the last lookup failed. The method throws instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
