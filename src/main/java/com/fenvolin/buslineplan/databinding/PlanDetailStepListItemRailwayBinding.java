/*
 * Gives typed access to the views of the plan_detail_step_list_item_railway layout. Both inflate
 * methods create the view tree and pass its root to bind. bind looks up each required id in a
 * fixed order, wraps the trans_view subtree in its nested binding, and stops at the first missing
 * id with a NullPointerException naming it. A returned instance therefore has every field set.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;

/**
 * Has the same shape as the bus item binding but a smaller set of views: it has no live-bus, stop
 * container, stop info, end line info, line time, other line or total stop views, and it adds
 * tvTimeDesc.
 */
public final class PlanDetailStepListItemRailwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArr;

  @NonNull
  public final ImageView ivDep;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final LinearLayout llLineInfo;

  @NonNull
  public final Space sTopLevel;

  /**
   * A nested binding rather than a plain view; views inside the trans_view subtree are reached
   * through it.
   */
  @NonNull
  public final PlanDetailStepTransViewBinding transView;

  @NonNull
  public final TextView tvArrname;

  @NonNull
  public final TextView tvDepname;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final TextView tvLineContent;

  @NonNull
  public final TextView tvLineEndStop;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vEntrancePoint;

  @NonNull
  public final View vLine;

  /**
   * Private so that only bind, after checking every view for null, can create instances; the
   * argument order must match the call at the end of bind.
   */
  private PlanDetailStepListItemRailwayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArr, @NonNull ImageView ivDep, @NonNull ImageView ivLine,
      @NonNull LinearLayout llEntrance, @NonNull LinearLayout llLineInfo, @NonNull Space sTopLevel,
      @NonNull PlanDetailStepTransViewBinding transView, @NonNull TextView tvArrname,
      @NonNull TextView tvDepname, @NonNull TextView tvEntranceName, @NonNull TextView tvLineContent,
      @NonNull TextView tvLineEndStop, @NonNull TextView tvTimeDesc, @NonNull TextView tvTo,
      @NonNull View vBottomBg, @NonNull View vEntrancePoint, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArr = ivArr;
    this.ivDep = ivDep;
    this.ivLine = ivLine;
    this.llEntrance = llEntrance;
    this.llLineInfo = llLineInfo;
    this.sTopLevel = sTopLevel;
    this.transView = transView;
    this.tvArrname = tvArrname;
    this.tvDepname = tvDepname;
    this.tvEntranceName = tvEntranceName;
    this.tvLineContent = tvLineContent;
    this.tvLineEndStop = tvLineEndStop;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTo = tvTo;
    this.vBottomBg = vBottomBg;
    this.vEntrancePoint = vEntrancePoint;
    this.vLine = vLine;
  }

  /**
   * Returns the view that was passed to bind; after inflate(inflater), the caller must add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepListItemRailwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepListItemRailwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the parent only supplies layout params and bind gets the layout's own
    // root; attaching happens through addView, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.plan_detail_step_list_item_railway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailStepListItemRailwayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found, so
    // the code after the block can name it. Lookups run in this order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.iv_arr;
      ImageView ivArr = rootView.findViewById(id);
      if (ivArr == null) {
        break missingId;
      }

      id = R.id.iv_dep;
      ImageView ivDep = rootView.findViewById(id);
      if (ivDep == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_entrance;
      LinearLayout llEntrance = rootView.findViewById(id);
      if (llEntrance == null) {
        break missingId;
      }

      id = R.id.ll_line_info;
      LinearLayout llLineInfo = rootView.findViewById(id);
      if (llLineInfo == null) {
        break missingId;
      }

      id = R.id.s_top_level;
      Space sTopLevel = rootView.findViewById(id);
      if (sTopLevel == null) {
        break missingId;
      }

      id = R.id.trans_view;
      View transView = rootView.findViewById(id);
      if (transView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind appears ahead of
      // a later missing view.
      PlanDetailStepTransViewBinding binding_transView = PlanDetailStepTransViewBinding.bind(transView);

      id = R.id.tv_arrname;
      TextView tvArrname = rootView.findViewById(id);
      if (tvArrname == null) {
        break missingId;
      }

      id = R.id.tv_depname;
      TextView tvDepname = rootView.findViewById(id);
      if (tvDepname == null) {
        break missingId;
      }

      id = R.id.tv_entrance_name;
      TextView tvEntranceName = rootView.findViewById(id);
      if (tvEntranceName == null) {
        break missingId;
      }

      id = R.id.tv_line_content;
      TextView tvLineContent = rootView.findViewById(id);
      if (tvLineContent == null) {
        break missingId;
      }

      id = R.id.tv_line_end_stop;
      TextView tvLineEndStop = rootView.findViewById(id);
      if (tvLineEndStop == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = rootView.findViewById(id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = rootView.findViewById(id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_entrance_point;
      View vEntrancePoint = rootView.findViewById(id);
      if (vEntrancePoint == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here
      // even when all ids were found.
      return new PlanDetailStepListItemRailwayBinding((LinearLayout) rootView, ivArr, ivDep, ivLine,
          llEntrance, llLineInfo, sTopLevel, binding_transView, tvArrname, tvDepname, tvEntranceName,
          tvLineContent, tvLineEndStop, tvTimeDesc, tvTo, vBottomBg, vEntrancePoint, vLine);
    }
    // Example: if every view up to tv_line_end_stop is found but tv_time_desc is not, id holds
    // R.id.tv_time_desc and the message ends with its package:id/tv_time_desc resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
