/*
 * Typed view binding for layout_plan_selected, holding the root LinearLayout and five child views.
 * Both inflate overloads end in bind, which looks each view up by id and throws
 * NullPointerException naming the first id it cannot find.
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

import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.buslineplan.R;

public final class LayoutPlanSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flStep;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTravelInfo;

  @NonNull
  public final TextView travelInfo;

  @NonNull
  public final TextView travelTime;

  private LayoutPlanSelectedBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flStep,
      @NonNull View line, @NonNull LinearLayout llTravelInfo, @NonNull TextView travelInfo,
      @NonNull TextView travelTime) {
    this.rootView = rootView;
    this.flStep = flStep;
    this.line = line;
    this.llTravelInfo = llTravelInfo;
    this.travelInfo = travelInfo;
    this.travelTime = travelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, is what bind receives.
    // The parent is added manually afterwards, which fails if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.layout_plan_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the error after the block names exactly that view.
    missingId: {
      id = R.id.fl_step;
      FlexboxLayout flStep = rootView.findViewById(id);
      if (flStep == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_travel_info;
      LinearLayout llTravelInfo = rootView.findViewById(id);
      if (llTravelInfo == null) {
        break missingId;
      }

      id = R.id.travel_info;
      TextView travelInfo = rootView.findViewById(id);
      if (travelInfo == null) {
        break missingId;
      }

      id = R.id.travel_time;
      TextView travelTime = rootView.findViewById(id);
      if (travelTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new LayoutPlanSelectedBinding((LinearLayout) rootView, flStep, line, llTravelInfo,
          travelInfo, travelTime);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
