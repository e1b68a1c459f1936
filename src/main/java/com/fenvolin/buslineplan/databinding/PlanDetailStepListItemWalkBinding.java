/*
 * Binds the walk step row layout: inflate inflates plan_detail_step_list_item_walk, and bind finds
 * its entrance and exit views plus the nested trans_view, which it binds through
 * PlanDetailStepTransViewBinding. Unlike the subway and taxi rows, it has an exit group (llExit,
 * tvExitName, vExitPoint) and no departure, arrival, line or top-space views.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;

public final class PlanDetailStepListItemWalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final LinearLayout llExit;

  /**
   * Nested binding whose root is the trans_view child; its tvTransDesc field holds the text.
   */
  @NonNull
  public final PlanDetailStepTransViewBinding transView;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final TextView tvExitName;

  @NonNull
  public final View vEntrancePoint;

  @NonNull
  public final View vExitPoint;

  private PlanDetailStepListItemWalkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEntrance, @NonNull LinearLayout llExit,
      @NonNull PlanDetailStepTransViewBinding transView, @NonNull TextView tvEntranceName,
      @NonNull TextView tvExitName, @NonNull View vEntrancePoint, @NonNull View vExitPoint) {
    this.rootView = rootView;
    this.llEntrance = llEntrance;
    this.llExit = llExit;
    this.transView = transView;
    this.tvEntranceName = tvEntranceName;
    this.tvExitName = tvExitName;
    this.vEntrancePoint = vEntrancePoint;
    this.vExitPoint = vExitPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepListItemWalkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepListItemWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; the explicit
    // addView below does the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plan_detail_step_list_item_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all seven ids checked below: ll_entrance, ll_exit,
   * trans_view, tv_entrance_name, tv_exit_name, v_entrance_point and v_exit_point.
   */
  @NonNull
  public static PlanDetailStepListItemWalkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_entrance;
      LinearLayout llEntrance = rootView.findViewById(id);
      if (llEntrance == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = rootView.findViewById(id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.trans_view;
      View transView = rootView.findViewById(id);
      if (transView == null) {
        break missingId;
      }
      // The nested bind is called right after trans_view is found, so a trans_view lacking
      // tv_trans_desc throws here, naming tv_trans_desc, and the exit views are never checked.
      PlanDetailStepTransViewBinding binding_transView = PlanDetailStepTransViewBinding.bind(transView);

      id = R.id.tv_entrance_name;
      TextView tvEntranceName = rootView.findViewById(id);
      if (tvEntranceName == null) {
        break missingId;
      }

      id = R.id.tv_exit_name;
      TextView tvExitName = rootView.findViewById(id);
      if (tvExitName == null) {
        break missingId;
      }

      id = R.id.v_entrance_point;
      View vEntrancePoint = rootView.findViewById(id);
      if (vEntrancePoint == null) {
        break missingId;
      }

      id = R.id.v_exit_point;
      View vExitPoint = rootView.findViewById(id);
      if (vExitPoint == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new PlanDetailStepListItemWalkBinding((LinearLayout) rootView, llEntrance, llExit,
          binding_transView, tvEntranceName, tvExitName, vEntrancePoint, vExitPoint);
    }
    // The resource name, not the raw int, goes into the message so the missing id can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
