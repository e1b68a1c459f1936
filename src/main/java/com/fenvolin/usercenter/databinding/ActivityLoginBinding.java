/*
 * Holds the login layout's views resolved once, so callers use its fields instead of repeated
 * lookups. inflate builds the view tree and passes its root to bind. bind searches ids in a fixed
 * order and either returns a fully populated instance or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

/**
 * Binds activity_login_module under a ConstraintLayout root: phone input, next button, the alipay and
 * wechat images, check image and protocol text, all required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvLoginProtocol;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageButton ibNext, @NonNull ImageView ivAlipay, @NonNull ImageView ivCheck,
      @NonNull ImageView ivWechat, @NonNull TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ibNext = ibNext;
    this.ivAlipay = ivAlipay;
    this.ivCheck = ivCheck;
    this.ivWechat = ivWechat;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. attachToRoot stays false so that this
    // call returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_login_module, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still identifies the view that was not found.
    int id;
    // The label and the String declared below share a name without clashing. A break jumps past
    // the constructor to the throw.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = rootView.findViewById(id);
      if (ibNext == null) {
        break missingId;
      }

      // If et_phone and ib_next exist but iv_alipay does not, id is R.id.iv_alipay at the break,
      // and iv_check, iv_wechat and tv_login_protocol are not searched.
      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child
      // lookup succeeds.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etPhone, ibNext, ivAlipay,
          ivCheck, ivWechat, tvLoginProtocol);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
