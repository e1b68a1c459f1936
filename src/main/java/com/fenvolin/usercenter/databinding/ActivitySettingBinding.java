/*
 * Gives the settings screen typed access to its rows and labels. inflate turns the
 * activity_setting_module layout into a view tree and hands it to bind. bind resolves all nine
 * children by ID, in field order, and only then calls the private constructor. The resulting
 * object holds final references into that one tree, shared with it and not copied. getRoot returns
 * the LinearLayout that bind received, which is what a caller attaches or displays. Any missing
 * child makes the whole call fail with the name of that ID, so callers never see a binding with
 * some views unset.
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

import com.fenvolin.usercenter.R;

/**
 * Binding for activity_setting_module: six LinearLayout rows, three TextViews and a LinearLayout root.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCardManager;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llMainManager;

  @NonNull
  public final LinearLayout llPayChannel;

  @NonNull
  public final LinearLayout llPushState;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPushState;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Private, so all nine view references come from bind's checked lookups.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCardManager, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llChangePhone, @NonNull LinearLayout llMainManager,
      @NonNull LinearLayout llPayChannel, @NonNull LinearLayout llPushState,
      @NonNull TextView tvLogout, @NonNull TextView tvPushState, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.llCardManager = llCardManager;
    this.llChangePassword = llChangePassword;
    this.llChangePhone = llChangePhone;
    this.llMainManager = llMainManager;
    this.llPayChannel = llPayChannel;
    this.llPushState = llPushState;
    this.tvLogout = tvLogout;
    this.tvPushState = tvPushState;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_setting_module. The parent is passed only for layout params,
    // and the root is added to it separately when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order of the fields and stop at the first null, leaving id set to
    // that view. For example, if ll_pay_channel is missing, the six LinearLayout rows are checked
    // up to it and the three TextViews are never looked up.
    missingId: {
      id = R.id.ll_card_manager;
      LinearLayout llCardManager = rootView.findViewById(id);
      if (llCardManager == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = rootView.findViewById(id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_main_manager;
      LinearLayout llMainManager = rootView.findViewById(id);
      if (llMainManager == null) {
        break missingId;
      }

      id = R.id.ll_pay_channel;
      LinearLayout llPayChannel = rootView.findViewById(id);
      if (llPayChannel == null) {
        break missingId;
      }

      id = R.id.ll_push_state;
      LinearLayout llPushState = rootView.findViewById(id);
      if (llPushState == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_push_state;
      TextView tvPushState = rootView.findViewById(id);
      if (tvPushState == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = rootView.findViewById(id);
      if (tvUnregister == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root cast throws
      // ClassCastException for a root of another type.
      return new ActivitySettingBinding((LinearLayout) rootView, llCardManager, llChangePassword,
          llChangePhone, llMainManager, llPayChannel, llPushState, tvLogout, tvPushState,
          tvUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
