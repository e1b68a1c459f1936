/*
 * Gives typed access to the views of the activity_main_page_setting layout: two ImageViews and two
 * RelativeLayouts under a LinearLayout root. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child once and creates the instance through the
 * private constructor. bind can also be called directly on a tree that already exists. The fields
 * are final references fixed at bind time, so a missing view fails once, when the binding is
 * created, not later when a field is used.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityMainPageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlQrcode;

  private ActivityMainPageSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlQrcode) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivQrcode = ivQrcode;
    this.rlHome = rlHome;
    this.rlQrcode = rlQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from the parent without adding it. The add happens below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried. When a lookup returns null, the break leaves the block
    // with exactly that ID for the error message. Lookups stop at the first missing view.
    missingId: {
      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = rootView.findViewById(id);
      if (rlQrcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // four children were found.
      return new ActivityMainPageSettingBinding((LinearLayout) rootView, ivHome, ivQrcode, rlHome,
          rlQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
