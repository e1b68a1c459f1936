/*
 * Typed view binding for line_plan_detail_stop_view, holding the root LinearLayout, the stop-name
 * text and the point view. inflate delegates to bind, which requires both children and throws
 * NullPointerException naming the first id missing.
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

public final class LinePlanDetailStopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStopName;

  @NonNull
  public final View vPoint;

  private LinePlanDetailStopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStopName, @NonNull View vPoint) {
    this.rootView = rootView;
    this.tvStopName = tvStopName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinePlanDetailStopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinePlanDetailStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.line_plan_detail_stop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinePlanDetailStopViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order. The first null breaks out of the block with id set to that view's
    // id, and the code after the block reports it by name.
    missingId: {
      id = R.id.tv_stop_name;
      TextView tvStopName = rootView.findViewById(id);
      if (tvStopName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new LinePlanDetailStopViewBinding((LinearLayout) rootView, tvStopName, vPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
