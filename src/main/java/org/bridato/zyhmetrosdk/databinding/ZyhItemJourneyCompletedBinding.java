/*
 * Binds the zyh_item_journey_completed layout, a ConstraintLayout root with twelve required
 * children: seven TextViews and five views typed only as View. The inflate overloads delegate to
 * bind. bind checks the children in field order and throws on the first one it does not find. The
 * root itself is exposed twice, as rootView through getRoot and as clParent.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhItemJourneyCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed as View rather than ImageView, so only View methods are available on this field without
   * a cast.
   */
  @NonNull
  public final View ivEnd;

  @NonNull
  public final View ivStart;

  @NonNull
  public final View ivTime;

  @NonNull
  public final TextView tvEndStation;

  @NonNull
  public final TextView tvErrorStatus;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyOrStatus;

  @NonNull
  public final TextView tvMoneyY;

  @NonNull
  public final TextView tvStartStation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View vmLine;

  private ZyhItemJourneyCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull View ivEnd, @NonNull View ivStart,
      @NonNull View ivTime, @NonNull TextView tvEndStation, @NonNull TextView tvErrorStatus,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyOrStatus, @NonNull TextView tvMoneyY,
      @NonNull TextView tvStartStation, @NonNull TextView tvTime, @NonNull View viewBottomAnchor,
      @NonNull View vmLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.ivTime = ivTime;
    this.tvEndStation = tvEndStation;
    this.tvErrorStatus = tvErrorStatus;
    this.tvMoney = tvMoney;
    this.tvMoneyOrStatus = tvMoneyOrStatus;
    this.tvMoneyY = tvMoneyY;
    this.tvStartStation = tvStartStation;
    this.tvTime = tvTime;
    this.viewBottomAnchor = viewBottomAnchor;
    this.vmLine = vmLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhItemJourneyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhItemJourneyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it. addView below does the attaching, and it needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zyh_item_journey_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhItemJourneyCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before testing the result, so on a break id names the first
    // missing child. For example, a tree that has the five children before tv_money but lacks
    // tv_money stops there, and the exception names tv_money; tv_money_or_status is never reached.
    missingId: {
      // The root serves as clParent by a cast rather than a lookup, so it can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_end;
      View ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      View ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_time;
      View ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_end_station;
      // The cast only checks the type when a view is found, so a view with this ID that is not a
      // TextView throws ClassCastException rather than the missing-view exception.
      TextView tvEndStation = (TextView) rootView.findViewById(id);
      if (tvEndStation == null) {
        break missingId;
      }

      id = R.id.tv_error_status;
      TextView tvErrorStatus = (TextView) rootView.findViewById(id);
      if (tvErrorStatus == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_or_status;
      TextView tvMoneyOrStatus = (TextView) rootView.findViewById(id);
      if (tvMoneyOrStatus == null) {
        break missingId;
      }

      id = R.id.tv_money_y;
      TextView tvMoneyY = (TextView) rootView.findViewById(id);
      if (tvMoneyY == null) {
        break missingId;
      }

      id = R.id.tv_start_station;
      TextView tvStartStation = (TextView) rootView.findViewById(id);
      if (tvStartStation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_anchor;
      View viewBottomAnchor = rootView.findViewById(id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.vm_line;
      View vmLine = rootView.findViewById(id);
      if (vmLine == null) {
        break missingId;
      }

      // rootView and clParent are the same object here.
      return new ZyhItemJourneyCompletedBinding((ConstraintLayout) rootView, clParent, ivEnd,
          ivStart, ivTime, tvEndStation, tvErrorStatus, tvMoney, tvMoneyOrStatus, tvMoneyY,
          tvStartStation, tvTime, viewBottomAnchor, vmLine);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
