/*
 * Binds layout activity_ride_record, a ConstraintLayout root holding a SmartRefreshLayout and a
 * RecyclerView, to two typed fields. inflate turns the layout into views, adds the root to the
 * parent when asked and passes it to bind. bind finds both views by id and builds the instance, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRideRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRideRecord;

  private ActivityRideRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRideRecord) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRideRecord = rvRideRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it then gives no layout params, and the attachToParent branch below
    // must not be taken.
    View root = inflater.inflate(R.layout.activity_ride_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // refresh_layout is checked before rv_ride_record, so when both are missing only
      // refresh_layout appears in the message.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_ride_record;
      RecyclerView rvRideRecord = rootView.findViewById(id);
      if (rvRideRecord == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRideRecordBinding((ConstraintLayout) rootView, refreshLayout,
          rvRideRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
