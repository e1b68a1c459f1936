/*
 * Binds the subway step row layout. The inflate methods inflate plan_detail_step_list_item_subway
 * and hand its root to bind. bind looks up every required child view by id, wraps the nested
 * trans_view in a PlanDetailStepTransViewBinding, and builds one holder of final references.
 * Callers read the public fields to fill the row and use getRoot to place it. No state is shared
 * between instances: each bind call builds a fresh holder over the given view tree, and a missing
 * child stops binding with an exception naming that id.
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
 * The constructor is private, so instances come only from bind, and every field is final, so a
 * holder keeps pointing at the views that were found when it was bound.
 */
public final class PlanDetailStepListItemSubwayBinding implements ViewBinding {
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
   * Unlike the other fields this is a nested binding rather than a view: its root is the
   * trans_view child and its tvTransDesc field is the text inside it.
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
  public final TextView tvTo;

  @NonNull
  public final TextView tvTotalStopDesc;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vEntrancePoint;

  @NonNull
  public final View vLine;

  private PlanDetailStepListItemSubwayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArr,
      @NonNull ImageView ivBusLive, @NonNull ImageView ivDep, @NonNull ImageView ivLine,
      @NonNull LinearLayout llBusLive, @NonNull LinearLayout llEntrance,
      @NonNull LinearLayout llLineInfo, @NonNull LinearLayout llStopContainer,
      @NonNull LinearLayout llStopInfo, @NonNull Space sTopLevel,
      @NonNull PlanDetailStepTransViewBinding transView, @NonNull TextView tvArrname,
      @NonNull TextView tvBusLive, @NonNull TextView tvDepname, @NonNull TextView tvEntranceName,
      @NonNull TextView tvLineContent, @NonNull TextView tvLineEndStop,
      @NonNull TextView tvLineTimeInfo, @NonNull TextView tvTo, @NonNull TextView tvTotalStopDesc,
      @NonNull View vBottomBg, @NonNull View vEntrancePoint, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArr = ivArr;
    this.ivBusLive = ivBusLive;
    this.ivDep = ivDep;
    this.ivLine = ivLine;
    this.llBusLive = llBusLive;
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
    this.tvTo = tvTo;
    this.tvTotalStopDesc = tvTotalStopDesc;
    this.vBottomBg = vBottomBg;
    this.vEntrancePoint = vEntrancePoint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepListItemSubwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepListItemSubwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.plan_detail_step_list_item_subway, parent, false);
    // The attach is done by hand after inflation, so attachToParent true needs a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the row may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the constructor call below casts it, and it must
   * contain every id checked in this method.
   */
  @NonNull
  public static PlanDetailStepListItemSubwayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, so only the first absent view is reported; for example, if
    // tv_to is absent while every id before it is present, the break happens with id equal to
    // R.id.tv_to and the thrown message names that entry.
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
      // The nested bind runs as soon as trans_view is found, before the later ids are checked; if
      // trans_view lacks tv_trans_desc or is not a LinearLayout, that nested call throws first,
      // and its message names tv_trans_desc rather than trans_view.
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

      // Reaching this line means all listed lookups returned non-null, which is what lets every
      // constructor parameter be @NonNull; the cast throws ClassCastException if the root is some
      // other view type.
      return new PlanDetailStepListItemSubwayBinding((LinearLayout) rootView, ivArr, ivBusLive,
          ivDep, ivLine, llBusLive, llEntrance, llLineInfo, llStopContainer, llStopInfo, sTopLevel,
          binding_transView, tvArrname, tvBusLive, tvDepname, tvEntranceName, tvLineContent,
          tvLineEndStop, tvLineTimeInfo, tvTo, tvTotalStopDesc, vBottomBg, vEntrancePoint, vLine);
    }
    // getResourceName turns the numeric id into its full resource name, in package:id/entry form,
    // so the message shows a readable id instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
