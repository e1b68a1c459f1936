/*
 * Gives typed access to the views of the plan_detail_step_list_item_bus layout so callers avoid
 * repeated id lookups. Both inflate methods build the view tree from that layout and hand its root
 * to bind. bind looks up every required id under the root in a fixed order, wraps the trans_view
 * subtree in its own nested binding, and passes all results to the private constructor. The first
 * id that cannot be found aborts binding with a NullPointerException naming that id, so a returned
 * instance always has every field set.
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
 * Every public field is final and is set once by the private constructor, which runs only after
 * each lookup in bind has returned a non-null view, so callers can use the fields without null
 * checks.
 */
public final class PlanDetailStepListItemBusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArr;

  @NonNull
  public final ImageView ivBusLive;

  @NonNull
  public final ImageView ivDep;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llBusLive;

  @NonNull
  public final LinearLayout llEndLineInfo;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final LinearLayout llLineInfo;

  @NonNull
  public final LinearLayout llStopContainer;

  @NonNull
  public final LinearLayout llStopInfo;

  @NonNull
  public final Space sTopLevel;

  /**
   * Holds a nested binding rather than a plain view, so views inside the trans_view subtree are
   * reached through it; bind builds it from the view it finds under that id.
   */
  @NonNull
  public final PlanDetailStepTransViewBinding transView;

  @NonNull
  public final TextView tvArrname;

  @NonNull
  public final TextView tvBusLive;

  @NonNull
  public final TextView tvDepname;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final TextView tvLineContent;

  @NonNull
  public final TextView tvLineEndStop;

  @NonNull
  public final TextView tvLineTimeInfo;

  @NonNull
  public final TextView tvOtherLineContent;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTotalStopDesc;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vEntrancePoint;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the argument order must match the constructor call at the end of bind.
   */
  private PlanDetailStepListItemBusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArr, @NonNull ImageView ivBusLive, @NonNull ImageView ivDep,
      @NonNull ImageView ivLine, @NonNull LinearLayout llBusLive,
      @NonNull LinearLayout llEndLineInfo, @NonNull LinearLayout llEntrance,
      @NonNull LinearLayout llLineInfo, @NonNull LinearLayout llStopContainer,
      @NonNull LinearLayout llStopInfo, @NonNull Space sTopLevel,
      @NonNull PlanDetailStepTransViewBinding transView, @NonNull TextView tvArrname,
      @NonNull TextView tvBusLive, @NonNull TextView tvDepname, @NonNull TextView tvEntranceName,
      @NonNull TextView tvLineContent, @NonNull TextView tvLineEndStop,
      @NonNull TextView tvLineTimeInfo, @NonNull TextView tvOtherLineContent,
      @NonNull TextView tvTo, @NonNull TextView tvTotalStopDesc, @NonNull View vBottomBg,
      @NonNull View vEntrancePoint, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArr = ivArr;
    this.ivBusLive = ivBusLive;
    this.ivDep = ivDep;
    this.ivLine = ivLine;
    this.llBusLive = llBusLive;
    this.llEndLineInfo = llEndLineInfo;
    this.llEntrance = llEntrance;
    this.llLineInfo = llLineInfo;
    this.llStopContainer = llStopContainer;
    this.llStopInfo = llStopInfo;
    this.sTopLevel = sTopLevel;
    this.transView = transView;
    this.tvArrname = tvArrname;
    this.tvBusLive = tvBusLive;
    this.tvDepname = tvDepname;
    this.tvEntranceName = tvEntranceName;
    this.tvLineContent = tvLineContent;
    this.tvLineEndStop = tvLineEndStop;
    this.tvLineTimeInfo = tvLineTimeInfo;
    this.tvOtherLineContent = tvOtherLineContent;
    this.tvTo = tvTo;
    this.tvTotalStopDesc = tvTotalStopDesc;
    this.vBottomBg = vBottomBg;
    this.vEntrancePoint = vEntrancePoint;
    this.vLine = vLine;
  }

  /**
   * Returns the same view that was passed to bind; after inflate(inflater), that root has no
   * parent until the caller adds it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepListItemBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepListItemBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false: the inflater uses the parent only to build
    // matching layout params. Attaching is done below with addView, so bind always gets the
    // layout's own root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.plan_detail_step_list_item_bus, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants and returns the first match, so a
   * duplicated id binds the first view found in depth-first order.
   */
  @NonNull
  public static PlanDetailStepListItemBusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code below, with id still holding the id that was not found. Because lookups run in
    // this fixed order, only the first missing view is reported.
    missingId: {
      id = R.id.iv_arr;
      ImageView ivArr = rootView.findViewById(id);
      if (ivArr == null) {
        break missingId;
      }

      id = R.id.iv_bus_live;
      ImageView ivBusLive = rootView.findViewById(id);
      if (ivBusLive == null) {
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

      id = R.id.ll_bus_live;
      LinearLayout llBusLive = rootView.findViewById(id);
      if (llBusLive == null) {
        break missingId;
      }

      id = R.id.ll_end_line_info;
      LinearLayout llEndLineInfo = rootView.findViewById(id);
      if (llEndLineInfo == null) {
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

      id = R.id.ll_stop_container;
      LinearLayout llStopContainer = rootView.findViewById(id);
      if (llStopContainer == null) {
        break missingId;
      }

      id = R.id.ll_stop_info;
      LinearLayout llStopInfo = rootView.findViewById(id);
      if (llStopInfo == null) {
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
      // Called only after trans_view has been found and before the remaining lookups, so any
      // exception it raises appears ahead of a later missing view.
      PlanDetailStepTransViewBinding binding_transView = PlanDetailStepTransViewBinding.bind(transView);

      id = R.id.tv_arrname;
      TextView tvArrname = rootView.findViewById(id);
      if (tvArrname == null) {
        break missingId;
      }

      id = R.id.tv_bus_live;
      TextView tvBusLive = rootView.findViewById(id);
      if (tvBusLive == null) {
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

      id = R.id.tv_line_time_info;
      TextView tvLineTimeInfo = rootView.findViewById(id);
      if (tvLineTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_other_line_content;
      TextView tvOtherLineContent = rootView.findViewById(id);
      if (tvOtherLineContent == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_total_stop_desc;
      TextView tvTotalStopDesc = rootView.findViewById(id);
      if (tvTotalStopDesc == null) {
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

      // The cast assumes the root view is a LinearLayout; binding a view of another type that
      // holds all these ids throws ClassCastException here instead of the error below.
      return new PlanDetailStepListItemBusBinding((LinearLayout) rootView, ivArr, ivBusLive,
          ivDep, ivLine, llBusLive, llEndLineInfo, llEntrance, llLineInfo, llStopContainer,
          llStopInfo, sTopLevel, binding_transView, tvArrname, tvBusLive, tvDepname, tvEntranceName,
          tvLineContent, tvLineEndStop, tvLineTimeInfo, tvOtherLineContent, tvTo, tvTotalStopDesc,
          vBottomBg, vEntrancePoint, vLine);
    }
    // Example: if iv_arr is found but iv_bus_live is not, id still holds R.id.iv_bus_live.
    // getResourceName turns it into a package:id/iv_bus_live name, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
