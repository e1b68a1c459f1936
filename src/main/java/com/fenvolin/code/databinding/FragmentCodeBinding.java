/*
 * Binds the fragment_code layout, whose FrameLayout root holds a Banner, three ImageViews, a
 * TextView, two containers, a placeholder View and four regions that each get their own binding
 * class. bind looks up twelve ids in order. For the four regions it finds the view by id and
 * immediately passes it to that region's own bind, keeping the resulting binding object rather
 * than the view. The first missing id aborts with a NullPointerException naming it, and any
 * exception from a region's bind propagates unchanged, so a FragmentCodeBinding exists only when
 * every lookup has succeeded.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.youth.banner.Banner;

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBgTitle;

  @NonNull
  public final ImageView ivCityCodeSelect;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Holds a binding built from the rl_qrcode_details view, not the view itself, so that region's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutQrcodeDetailsBinding rlQrcodeDetails;

  /**
   * Built the same way from the rl_station_ad view by LayoutInStationAdBinding.bind.
   */
  @NonNull
  public final LayoutInStationAdBinding rlStationAd;

  @NonNull
  public final LayoutTakeBusExceptionBinding rlTakeBusExceptionNew;

  @NonNull
  public final LayoutTakeBusQrcodeBinding rlTakeBusQrcodeNew;

  /**
   * Only a plain View reference, so layout or visibility changes can be made without a cast.
   */
  @NonNull
  public final View statsubarPlaceholder;

  @NonNull
  public final TextView tvSignRecord;

  private FragmentCodeBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBgTitle,
      @NonNull ImageView ivCityCodeSelect, @NonNull ImageView ivScan,
      @NonNull LinearLayout llContainer, @NonNull LayoutQrcodeDetailsBinding rlQrcodeDetails,
      @NonNull LayoutInStationAdBinding rlStationAd,
      @NonNull LayoutTakeBusExceptionBinding rlTakeBusExceptionNew,
      @NonNull LayoutTakeBusQrcodeBinding rlTakeBusQrcodeNew,
      @NonNull View statsubarPlaceholder, @NonNull TextView tvSignRecord) {
    this.rootView = rootView;
    this.banner = banner;
    this.flContainer = flContainer;
    this.ivBgTitle = ivBgTitle;
    this.ivCityCodeSelect = ivCityCodeSelect;
    this.ivScan = ivScan;
    this.llContainer = llContainer;
    this.rlQrcodeDetails = rlQrcodeDetails;
    this.rlStationAd = rlStationAd;
    this.rlTakeBusExceptionNew = rlTakeBusExceptionNew;
    this.rlTakeBusQrcodeNew = rlTakeBusQrcodeNew;
    this.statsubarPlaceholder = statsubarPlaceholder;
    this.tvSignRecord = tvSignRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below, and a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks to the throw with id still holding that view's id, so the order of
    // these checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.banner;
      // findViewById casts to Banner on assignment, so a view of another type under this id throws
      // ClassCastException instead of taking the break.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg_title;
      ImageView ivBgTitle = rootView.findViewById(id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.iv_city_code_select;
      ImageView ivCityCodeSelect = rootView.findViewById(id);
      if (ivCityCodeSelect == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_details;
      // Looked up as a plain View because only its presence is checked here; the typed work
      // happens in the bind call that follows.
      View rlQrcodeDetails = rootView.findViewById(id);
      if (rlQrcodeDetails == null) {
        break missingId;
      }
      // The region is bound before the remaining ids are checked, so an exception it raises is
      // thrown before rl_station_ad and the later ids are looked up, and it does not go through
      // the missingId message.
      LayoutQrcodeDetailsBinding binding_rlQrcodeDetails = LayoutQrcodeDetailsBinding.bind(rlQrcodeDetails);

      id = R.id.rl_station_ad;
      View rlStationAd = rootView.findViewById(id);
      if (rlStationAd == null) {
        break missingId;
      }
      LayoutInStationAdBinding binding_rlStationAd = LayoutInStationAdBinding.bind(rlStationAd);

      id = R.id.rl_take_bus_exception_new;
      View rlTakeBusExceptionNew = rootView.findViewById(id);
      if (rlTakeBusExceptionNew == null) {
        break missingId;
      }
      // Same pattern: the found view's subtree is handed to LayoutTakeBusExceptionBinding.bind,
      // and only its result is kept.
      LayoutTakeBusExceptionBinding binding_rlTakeBusExceptionNew = LayoutTakeBusExceptionBinding.bind(rlTakeBusExceptionNew);

      id = R.id.rl_take_bus_qrcode_new;
      View rlTakeBusQrcodeNew = rootView.findViewById(id);
      if (rlTakeBusQrcodeNew == null) {
        break missingId;
      }
      // The last region, bound through LayoutTakeBusQrcodeBinding.bind; the two plain views after
      // it are checked only if this succeeds.
      LayoutTakeBusQrcodeBinding binding_rlTakeBusQrcodeNew = LayoutTakeBusQrcodeBinding.bind(rlTakeBusQrcodeNew);

      id = R.id.statsubar_placeholder;
      View statsubarPlaceholder = rootView.findViewById(id);
      if (statsubarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_sign_record;
      TextView tvSignRecord = rootView.findViewById(id);
      if (tvSignRecord == null) {
        break missingId;
      }

      // The root must be a FrameLayout; all twelve lookups succeed before this cast can throw
      // ClassCastException.
      return new FragmentCodeBinding((FrameLayout) rootView, banner, flContainer, ivBgTitle,
          ivCityCodeSelect, ivScan, llContainer, binding_rlQrcodeDetails, binding_rlStationAd,
          binding_rlTakeBusExceptionNew, binding_rlTakeBusQrcodeNew, statsubarPlaceholder,
          tvSignRecord);
    }
    // Reached only through a break, this resolves the stored id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
