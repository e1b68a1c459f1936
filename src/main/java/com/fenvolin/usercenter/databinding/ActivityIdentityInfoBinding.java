/*
 * Binds activity_identity_info, whose LinearLayout root must contain two TextViews with ids
 * tv_id_card_no and tv_name. bind looks up both once and throws if either is missing, so the
 * public fields are never null.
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

public final class ActivityIdentityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIdCardNo;

  @NonNull
  public final TextView tvName;

  private ActivityIdentityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIdCardNo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvIdCardNo = tvIdCardNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout root reaches bind; attachment below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_identity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message below names the view that was not found.
    int id;
    missingId: {
      // tv_id_card_no is checked first, so if both views are absent the message names it, not
      // tv_name.
      id = R.id.tv_id_card_no;
      TextView tvIdCardNo = rootView.findViewById(id);
      if (tvIdCardNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityIdentityInfoBinding((LinearLayout) rootView, tvIdCardNo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
