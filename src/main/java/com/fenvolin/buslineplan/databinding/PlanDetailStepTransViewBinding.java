/*
 * Binds the small trans description layout, a LinearLayout holding one TextView with id
 * tv_trans_desc. The step row bindings call its bind on their trans_view child, and inflate can
 * also create it on its own from plan_detail_step_trans_view.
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

public final class PlanDetailStepTransViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransDesc;

  private PlanDetailStepTransViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTransDesc) {
    this.rootView = rootView;
    this.tvTransDesc = tvTransDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailStepTransViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailStepTransViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only supplies layout params; the addView below does the
    // attach.
    View root = inflater.inflate(R.layout.plan_detail_step_trans_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child there is no labeled block: a missing tv_trans_desc throws at once with its
   * resource name, and a root that is not a LinearLayout fails the cast below with
   * ClassCastException. When this is called from a row binding, this exception is what reports a
   * broken trans_view.
   */
  @NonNull
  public static PlanDetailStepTransViewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_trans_desc;
    TextView tvTransDesc = rootView.findViewById(id);
    if (tvTransDesc == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlanDetailStepTransViewBinding((LinearLayout) rootView, tvTransDesc);
  }
}
