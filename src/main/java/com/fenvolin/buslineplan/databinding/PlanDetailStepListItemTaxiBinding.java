/*
 * Binds the taxi step row layout in the same way as the subway row, but over a smaller set of ids.
 * inflate inflates plan_detail_step_list_item_taxi and passes its root to bind. bind finds each
 * required child, binds the nested trans_view through PlanDetailStepTransViewBinding, and returns
 * a holder of final references. The one field with no subway counterpart is tvTimeDesc, bound from
 * tv_time_desc; there are no bus-live, line-info or stop views here.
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

public final class PlanDetailStepListItemTaxiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArr;

  @NonNull
  public final ImageView ivDep;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final Space sTopLevel;

  /**
   * Holds a nested binding, not a view, so row code reaches the text through transView.tvTransDesc
   * and the container through transView.getRoot().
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
  public final TextView tvTimeDesc;

  @NonNull
  public final View vEntrancePoint;

  @NonNull
  public final View vLine;

  private PlanDetailStepListItemTaxiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArr, @NonNull ImageView ivDep, @NonNull LinearLayout llEntrance,
      @NonNull Space sTopLevel, @NonNull PlanDetailStepTransViewBinding transView,
      @NonNull TextView tvArrname, @NonNull TextView tvDepname,
      @NonNull TextView tvEntranceName, @NonNull TextView tvTimeDesc,
      @NonNull View vEntrancePoint, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArr = ivArr;
    this.ivDep = ivDep;
    this.llEntrance = llEntrance;
    this.sTopLevel = sTopLevel;
    this.transView = transView;
    this.tvArrname = tvArrname;
    this.tvDepname = tvDepname;
    this.tvEntranceName = tvEntranceName;
    this.tvTimeDesc = tvTimeDesc;
    this.vEntrancePoint = vEntrancePoint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepListItemTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepListItemTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only serves to build layout params here; the attach happens below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.plan_detail_step_list_item_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout holding all eleven child ids checked below; the first
   * absent one ends binding with a NullPointerException that names it.
   */
  @NonNull
  public static PlanDetailStepListItemTaxiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return, so control falls to the throw below with
    // id set to the view that was not found; for example, a layout without tv_time_desc fails
    // there after the eight lookups before it succeed.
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

      id = R.id.ll_entrance;
      LinearLayout llEntrance = rootView.findViewById(id);
      if (llEntrance == null) {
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
      // Binding the nested view here means a trans_view missing its tv_trans_desc throws from the
      // nested bind, naming tv_trans_desc, before any later id is checked.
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

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = rootView.findViewById(id);
      if (tvTimeDesc == null) {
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

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException
      // instead of the missing-view exception.
      return new PlanDetailStepListItemTaxiBinding((LinearLayout) rootView, ivArr, ivDep,
          llEntrance, sTopLevel, binding_transView, tvArrname, tvDepname, tvEntranceName,
          tvTimeDesc, vEntrancePoint, vLine);
    }
    // Converts the numeric id into its resource name so the message shows which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
