/*
 * Binds the views of the layout_in_station_ad layout, two ImageViews and four TextViews under a
 * ConstraintLayout root, to typed fields. The inflate overloads create the tree and delegate to
 * bind. bind can also wrap a tree inflated elsewhere. bind resolves every child by id before
 * constructing, so an instance exists only when all six were found. The root is exposed both by
 * getRoot and as clAd.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutInStationAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivTipSuc;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStationName;

  private LayoutInStationAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAd, @NonNull ImageView ivAd, @NonNull ImageView ivTipSuc,
      @NonNull TextView tvAdDesc, @NonNull TextView tvCountDown, @NonNull TextView tvLabel,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.clAd = clAd;
    this.ivAd = ivAd;
    this.ivTipSuc = ivTipSuc;
    this.tvAdDesc = tvAdDesc;
    this.tvCountDown = tvCountDown;
    this.tvLabel = tvLabel;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInStationAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInStationAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root even when a parent is given. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_in_station_ad, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInStationAdBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even if every child is present.
      ConstraintLayout clAd = (ConstraintLayout) rootView;

      // Six lookups follow in order: iv_ad, iv_tip_suc, tv_ad_desc, tv_count_down, tv_label,
      // tv_station_name. If tv_count_down is missing, id holds R.id.tv_count_down and the last two
      // are skipped.
      id = R.id.iv_ad;
      // findViewById also matches rootView itself and any descendant. A match of the wrong class
      // throws ClassCastException when assigned.
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_tip_suc;
      ImageView ivTipSuc = rootView.findViewById(id);
      if (ivTipSuc == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = rootView.findViewById(id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      return new LayoutInStationAdBinding((ConstraintLayout) rootView, clAd, ivAd, ivTipSuc,
          tvAdDesc, tvCountDown, tvLabel, tvStationName);
    }
    // Converts the id of the missing view into its resource name, of the form
    // package:id/tv_count_down, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
