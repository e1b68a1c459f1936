/*
 * Binds the activity_authority_list layout, whose LinearLayout root holds three LinearLayout rows
 * and two TextViews, all required. Inflation and binding follow one path: either inflate overload
 * calls bind, which resolves each child once and throws on the first missing id.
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

public final class ActivityAuthorityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final TextView tvAuthority;

  @NonNull
  public final TextView tvSettings;

  private ActivityAuthorityListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llStorage, @NonNull TextView tvAuthority,
      @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.llCamera = llCamera;
    this.llLocation = llLocation;
    this.llStorage = llStorage;
    this.tvAuthority = tvAuthority;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and can be
    // handed to bind. The parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_authority_list, parent, false);
    if (attachToParent) {
      // Manual attachment. A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that could not be found.
    int id;
    missingId: {
      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = rootView.findViewById(id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.tv_authority;
      TextView tvAuthority = rootView.findViewById(id);
      if (tvAuthority == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; binding a view of any other type ends in
      // ClassCastException here.
      return new ActivityAuthorityListBinding((LinearLayout) rootView, llCamera, llLocation,
          llStorage, tvAuthority, tvSettings);
    }
    // If ll_camera, ll_location and ll_storage are found but tv_authority is absent, the block
    // breaks with id equal to R.id.tv_authority. The message then ends with that resource name,
    // and tv_settings is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
