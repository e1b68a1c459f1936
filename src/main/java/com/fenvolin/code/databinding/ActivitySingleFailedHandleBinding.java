/*
 * Binds the activity_single_failed_handle layout, a LinearLayout root holding one button and four
 * text views. inflate creates the tree, bind finds each required child by id, and the private
 * constructor stores them. A view that cannot be found stops bind with a NullPointerException
 * naming its resource, so a returned instance has all five fields set.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ActivitySingleFailedHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView tvInStationName;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvOutStationName;

  @NonNull
  public final TextView tvOutTime;

  /**
   * Takes the views already checked by bind and stores them without further checks.
   */
  private ActivitySingleFailedHandleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull TextView tvInStationName, @NonNull TextView tvInTime,
      @NonNull TextView tvOutStationName, @NonNull TextView tvOutTime) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.tvInStationName = tvInStationName;
    this.tvInTime = tvInTime;
    this.tvOutStationName = tvOutStationName;
    this.tvOutTime = tvOutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleFailedHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is then added through
   * parent.addView after inflation.
   */
  @NonNull
  public static ActivitySingleFailedHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_failed_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFailedHandleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The button is looked up first, so a layout missing both the button and a text view reports
      // btn_commit.
      id = R.id.btn_commit;
      Button btnCommit = (Button) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.tv_in_station_name;
      TextView tvInStationName = (TextView) rootView.findViewById(id);
      if (tvInStationName == null) {
        break missingId;
      }

      id = R.id.tv_in_time;
      TextView tvInTime = (TextView) rootView.findViewById(id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tv_out_station_name;
      TextView tvOutStationName = (TextView) rootView.findViewById(id);
      if (tvOutStationName == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = (TextView) rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // all five children were found.
      return new ActivitySingleFailedHandleBinding((LinearLayout) rootView, btnCommit,
          tvInStationName, tvInTime, tvOutStationName, tvOutTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
