/*
 * Looks up the eight named child views of the activity_user_info layout and keeps them, together
 * with its root LinearLayout, in final fields. Both inflate overloads go through bind. bind
 * searches the root's subtree for each id in turn, then either builds the binding from the views
 * it found or throws, naming the first id that was absent. All fields are assigned once in the
 * private constructor, so a binding instance refers to one fixed view tree.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.views.roundcornerlayout.RCImageView;
import com.fenvolin.usercenter.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final LinearLayout llChangeAvatar;

  @NonNull
  public final LinearLayout llChangeNickname;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  /**
   * Called only from bind, after every lookup has returned a view, so none of the arguments is
   * null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull LinearLayout llChangeAvatar, @NonNull LinearLayout llChangeNickname,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llRealName,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llChangeAvatar = llChangeAvatar;
    this.llChangeNickname = llChangeNickname;
    this.llPhone = llPhone;
    this.llRealName = llRealName;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added below instead, so bind
    // always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and all its descendants, so a view nested at any depth is
      // found; the generic result is cast to the declared type when it is assigned.
      RCImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_change_avatar;
      LinearLayout llChangeAvatar = rootView.findViewById(id);
      if (llChangeAvatar == null) {
        break missingId;
      }

      id = R.id.ll_change_nickname;
      LinearLayout llChangeNickname = rootView.findViewById(id);
      if (llChangeNickname == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, ivAvatar, llChangeAvatar,
          llChangeNickname, llPhone, llRealName, tvNickName, tvPhone, tvRealName);
    }
    // id still holds the last value assigned before the break, so the message names the exact view
    // that was missing. For example, if a layout lacks tv_phone, the first six lookups succeed and
    // the full resource name of tv_phone is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
