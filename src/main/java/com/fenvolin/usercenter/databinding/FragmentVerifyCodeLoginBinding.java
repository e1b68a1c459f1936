/*
 * Wraps the verify-code login layout, whose root is a LinearLayout, and exposes its button, two
 * edit fields and two text views as final fields. Both inflate methods end in bind, and bind
 * builds an instance only after every child has been found, so a constructed binding never holds a
 * null view.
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

public final class FragmentVerifyCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvLoginWay;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private FragmentVerifyCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull TextView tvLoginWay,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.tvLoginWay = tvLoginWay;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root against the container
    // without adding it. The check below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labeled block is the single failure exit: each break leaves id set to the view that was
    // not found. For example, a layout without et_phone breaks at the second check and the message
    // names it in the package:id/et_phone form that getResourceName returns.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login_way;
      TextView tvLoginWay = rootView.findViewById(id);
      if (tvLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // five children were found.
      return new FragmentVerifyCodeLoginBinding((LinearLayout) rootView, btLogin, etPhone,
          etVerifyCode, tvLoginWay, tvVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
