/*
 * Binds fragment_password_login to five typed child views plus its LinearLayout root. inflate
 * creates the tree, and bind resolves each child by ID in a fixed order. The private constructor
 * runs only after all of them are found.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbPasswordVisable;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvLoginWay;

  private FragmentPasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbPasswordVisable, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull TextView tvLoginWay) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbPasswordVisable = cbPasswordVisable;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvLoginWay = tvLoginWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attach; the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    // Attaching here rather than in the inflater means bind always receives the inflated layout
    // root itself, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. id is updated before each one so the code after the
    // block knows which ID was missing.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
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

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_way;
      TextView tvLoginWay = rootView.findViewById(id);
      if (tvLoginWay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentPasswordLoginBinding((LinearLayout) rootView, btLogin, cbPasswordVisable,
          etPassword, etPhone, tvLoginWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_password is absent, the bt_login and cb_password_visable lookups succeed and
    // then bind breaks. It throws with the resource name of et_password and never checks et_phone
    // or tv_login_way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
