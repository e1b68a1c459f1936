/*
 * Binds the activity_ride_result layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up 28 required child views by id and stores them
 * with the root in a new instance whose fields are final. Callers may also skip inflate and pass
 * an already inflated root straight to bind. Once an instance exists, each public field refers to
 * a view from that one tree, so callers read views through the fields instead of calling
 * findViewById themselves. A missing id stops binding with a NullPointerException that names the
 * resource.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.code.R;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so code typed against that interface can reach the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityRideResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the passed view
   * to ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner view from the com.youth.banner library. Like every public field, it is set once in the
   * constructor and is non-null once bind has returned.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnLookUpStation;

  @NonNull
  public final Button btnLookUpStore;

  @NonNull
  public final ConstraintLayout clWayIn;

  @NonNull
  public final ConstraintLayout clWayOut;

  /**
   * FlexboxLayout from the Google flexbox library, looked up with the same required-view check as
   * the platform widgets.
   */
  @NonNull
  public final FlexboxLayout flLines;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final LinearLayout llNearLine;

  @NonNull
  public final LinearLayout llStationInfo;

  @NonNull
  public final RelativeLayout rlInOutInfo;

  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvLineStationMore;

  @NonNull
  public final TextView tvLineStationName;

  @NonNull
  public final TextView tvLineStationNameIn;

  @NonNull
  public final TextView tvLookUpStation;

  @NonNull
  public final TextView tvLookUpStore;

  @NonNull
  public final TextView tvNearStationInfo;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationSubtitle;

  @NonNull
  public final TextView tvStoreSubtitle;

  /**
   * Bound from id tv_time. tvTime1 below comes from the separate id tv_time1, so the two fields
   * hold different views.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToStation;

  @NonNull
  public final TextView tvToStation1;

  /**
   * Only stores the arguments and does no lookups or checks. It is reached only after bind has
   * found each view non-null.
   */
  private ActivityRideResultBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnLookUpStation, @NonNull Button btnLookUpStore,
      @NonNull ConstraintLayout clWayIn, @NonNull ConstraintLayout clWayOut,
      @NonNull FlexboxLayout flLines, @NonNull FrameLayout flMain, @NonNull ImageView ivStation,
      @NonNull ImageView ivStore, @NonNull LinearLayout llNearLine,
      @NonNull LinearLayout llStationInfo, @NonNull RelativeLayout rlInOutInfo,
      @NonNull TextView tvInOut, @NonNull TextView tvLineStationMore,
      @NonNull TextView tvLineStationName, @NonNull TextView tvLineStationNameIn,
      @NonNull TextView tvLookUpStation, @NonNull TextView tvLookUpStore,
      @NonNull TextView tvNearStationInfo, @NonNull TextView tvRunTime,
      @NonNull TextView tvStationName, @NonNull TextView tvStationSubtitle,
      @NonNull TextView tvStoreSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTime1,
      @NonNull TextView tvTips, @NonNull TextView tvToStation, @NonNull TextView tvToStation1) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnLookUpStation = btnLookUpStation;
    this.btnLookUpStore = btnLookUpStore;
    this.clWayIn = clWayIn;
    this.clWayOut = clWayOut;
    this.flLines = flLines;
    this.flMain = flMain;
    this.ivStation = ivStation;
    this.ivStore = ivStore;
    this.llNearLine = llNearLine;
    this.llStationInfo = llStationInfo;
    this.rlInOutInfo = rlInOutInfo;
    this.tvInOut = tvInOut;
    this.tvLineStationMore = tvLineStationMore;
    this.tvLineStationName = tvLineStationName;
    this.tvLineStationNameIn = tvLineStationNameIn;
    this.tvLookUpStation = tvLookUpStation;
    this.tvLookUpStore = tvLookUpStore;
    this.tvNearStationInfo = tvNearStationInfo;
    this.tvRunTime = tvRunTime;
    this.tvStationName = tvStationName;
    this.tvStationSubtitle = tvStationSubtitle;
    this.tvStoreSubtitle = tvStoreSubtitle;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTips = tvTips;
    this.tvToStation = tvToStation;
    this.tvToStation1 = tvToStation1;
  }

  /**
   * Returns the same root instance bind received, narrowed to ConstraintLayout through a covariant
   * return type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is built without layout parameters from a container
   * and is left unattached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityRideResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * the root is then added with parent.addView and a null parent would throw there.
   */
  @NonNull
  public static ActivityRideResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it. Attachment is
    // forced off here and done below, so the inflater returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_ride_result, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent only after inflation has finished. In either
      // case control then falls through to bind that same root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one at a time in a fixed order. It either returns a fully populated binding
   * or throws, and never returns a partly bound instance. findViewById searches rootView itself
   * and all its descendants. A found view whose type differs from the field type fails with
   * ClassCastException at the cast rather than at the null check.
   */
  @NonNull
  public static ActivityRideResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so when a check breaks out, id still holds the id
      // that failed. For example, if banner is present but btn_look_up_station is not, id is
      // R.id.btn_look_up_station at the break.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_look_up_station;
      Button btnLookUpStation = (Button) rootView.findViewById(id);
      if (btnLookUpStation == null) {
        break missingId;
      }

      id = R.id.btn_look_up_store;
      Button btnLookUpStore = (Button) rootView.findViewById(id);
      if (btnLookUpStore == null) {
        break missingId;
      }

      id = R.id.cl_way_in;
      ConstraintLayout clWayIn = (ConstraintLayout) rootView.findViewById(id);
      if (clWayIn == null) {
        break missingId;
      }

      id = R.id.cl_way_out;
      ConstraintLayout clWayOut = (ConstraintLayout) rootView.findViewById(id);
      if (clWayOut == null) {
        break missingId;
      }

      id = R.id.fl_lines;
      FlexboxLayout flLines = (FlexboxLayout) rootView.findViewById(id);
      if (flLines == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = (FrameLayout) rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = (ImageView) rootView.findViewById(id);
      if (ivStation == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = (ImageView) rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.ll_near_line;
      LinearLayout llNearLine = (LinearLayout) rootView.findViewById(id);
      if (llNearLine == null) {
        break missingId;
      }

      id = R.id.ll_station_info;
      LinearLayout llStationInfo = (LinearLayout) rootView.findViewById(id);
      if (llStationInfo == null) {
        break missingId;
      }

      id = R.id.rl_in_out_info;
      RelativeLayout rlInOutInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlInOutInfo == null) {
        break missingId;
      }

      id = R.id.tv_in_out;
      TextView tvInOut = (TextView) rootView.findViewById(id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tv_line_station_more;
      TextView tvLineStationMore = (TextView) rootView.findViewById(id);
      if (tvLineStationMore == null) {
        break missingId;
      }

      id = R.id.tv_line_station_name;
      TextView tvLineStationName = (TextView) rootView.findViewById(id);
      if (tvLineStationName == null) {
        break missingId;
      }

      id = R.id.tv_line_station_name_in;
      TextView tvLineStationNameIn = (TextView) rootView.findViewById(id);
      if (tvLineStationNameIn == null) {
        break missingId;
      }

      id = R.id.tv_look_up_station;
      TextView tvLookUpStation = (TextView) rootView.findViewById(id);
      if (tvLookUpStation == null) {
        break missingId;
      }

      id = R.id.tv_look_up_store;
      TextView tvLookUpStore = (TextView) rootView.findViewById(id);
      if (tvLookUpStore == null) {
        break missingId;
      }

      id = R.id.tv_near_station_info;
      TextView tvNearStationInfo = (TextView) rootView.findViewById(id);
      if (tvNearStationInfo == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = (TextView) rootView.findViewById(id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = (TextView) rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_station_subtitle;
      TextView tvStationSubtitle = (TextView) rootView.findViewById(id);
      if (tvStationSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_store_subtitle;
      TextView tvStoreSubtitle = (TextView) rootView.findViewById(id);
      if (tvStoreSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // A separate lookup from tv_time above, with its own null check and its own place in the
      // reporting order.
      id = R.id.tv_time1;
      TextView tvTime1 = (TextView) rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to_station;
      TextView tvToStation = (TextView) rootView.findViewById(id);
      if (tvToStation == null) {
        break missingId;
      }

      id = R.id.tv_to_station1;
      TextView tvToStation1 = (TextView) rootView.findViewById(id);
      if (tvToStation1 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded, so every argument is non-null. The root cast
      // happens here, after the children were found.
      return new ActivityRideResultBinding((ConstraintLayout) rootView, banner, btnLookUpStation,
          btnLookUpStore, clWayIn, clWayOut, flLines, flMain, ivStation, ivStore, llNearLine,
          llStationInfo, rlInOutInfo, tvInOut, tvLineStationMore, tvLineStationName,
          tvLineStationNameIn, tvLookUpStation, tvLookUpStore, tvNearStationInfo, tvRunTime,
          tvStationName, tvStationSubtitle, tvStoreSubtitle, tvTime, tvTime1, tvTips, tvToStation,
          tvToStation1);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, such as one
    // ending in id/tv_tips when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the method from ever returning null, matching its @NonNull return. If several
    // views are missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
