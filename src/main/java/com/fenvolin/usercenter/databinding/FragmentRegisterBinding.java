/*
 * Binds fragment_register. bind locates a button, two EditTexts and two TextViews by ID beneath a
 * LinearLayout root and packages them, with the root, into one object with final fields. inflate
 * is the usual entry point; bind alone works on a tree that was inflated by other means.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Every argument is a view that bind has already checked for null, which matches the NonNull
   * annotations on the fields.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btRegister,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull TextView tvTitle,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.tvTitle = tvTitle;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below. The inflater itself is always told not to
    // attach, so root is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block in one of two ways: by the return at its end, when all five views
    // exist, or by a break at the first null lookup.
    missingId: {
      id = R.id.bt_register;
      Button btRegister = rootView.findViewById(id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      // et_verify_code and tv_verify_code are separate IDs, bound to an EditText and a TextView
      // respectively.
      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((LinearLayout) rootView, btRegister, etPhone, etVerifyCode,
          tvTitle, tvVerifyCode);
    }
    // id still holds the ID of the failed lookup, and this line converts it to a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
