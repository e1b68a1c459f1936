/*
 * Wraps the inflated activity_about_module layout and keeps direct references to its ScrollView
 * root and ten child views: eight LinearLayout rows and two TextViews. Both inflate overloads end
 * in bind, which looks up each child by id once, so callers read the public fields instead of
 * calling findViewById again. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so no instance is ever built with a null field.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llAppDes;

  @NonNull
  public final LinearLayout llPrivateAbstract;

  @NonNull
  public final LinearLayout llPrivateProtocol;

  @NonNull
  public final LinearLayout llThirdSdkList;

  @NonNull
  public final LinearLayout llUserInfoList;

  @NonNull
  public final LinearLayout llUserPower;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersion2;

  private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAppDes,
      @NonNull LinearLayout llPrivateAbstract, @NonNull LinearLayout llPrivateProtocol,
      @NonNull LinearLayout llThirdSdkList, @NonNull LinearLayout llUserInfoList,
      @NonNull LinearLayout llUserPower, @NonNull LinearLayout llUserProtocol,
      @NonNull LinearLayout llVersion, @NonNull TextView tvVersion, @NonNull TextView tvVersion2) {
    this.rootView = rootView;
    this.llAppDes = llAppDes;
    this.llPrivateAbstract = llPrivateAbstract;
    this.llPrivateProtocol = llPrivateProtocol;
    this.llThirdSdkList = llThirdSdkList;
    this.llUserInfoList = llUserInfoList;
    this.llUserPower = llUserPower;
    this.llUserProtocol = llUserProtocol;
    this.llVersion = llVersion;
    this.tvVersion = tvVersion;
    this.tvVersion2 = tvVersion2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attachment
    // always happens separately below, so this call returns the layout's own root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_about_module, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found, which the error message reports.
    int id;
    // The label shares its name with the String below; labels have their own namespace in Java, so
    // the two do not clash. Breaking out skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.ll_app_des;
      LinearLayout llAppDes = rootView.findViewById(id);
      if (llAppDes == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If ll_app_des exists but
      // ll_private_abstract does not, id is R.id.ll_private_abstract at the break, and the eight
      // later ids are never searched.
      id = R.id.ll_private_abstract;
      LinearLayout llPrivateAbstract = rootView.findViewById(id);
      if (llPrivateAbstract == null) {
        break missingId;
      }

      id = R.id.ll_private_protocol;
      LinearLayout llPrivateProtocol = rootView.findViewById(id);
      if (llPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.ll_third_sdk_list;
      LinearLayout llThirdSdkList = rootView.findViewById(id);
      if (llThirdSdkList == null) {
        break missingId;
      }

      id = R.id.ll_user_info_list;
      LinearLayout llUserInfoList = rootView.findViewById(id);
      if (llUserInfoList == null) {
        break missingId;
      }

      id = R.id.ll_user_power;
      LinearLayout llUserPower = rootView.findViewById(id);
      if (llUserPower == null) {
        break missingId;
      }

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = rootView.findViewById(id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_2;
      TextView tvVersion2 = rootView.findViewById(id);
      if (tvVersion2 == null) {
        break missingId;
      }

      // Even when all ten children are found, this cast throws ClassCastException if the bound
      // view is not a ScrollView.
      return new ActivityAboutBinding((ScrollView) rootView, llAppDes, llPrivateAbstract,
          llPrivateProtocol, llThirdSdkList, llUserInfoList, llUserPower, llUserProtocol, llVersion,
          tvVersion, tvVersion2);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
