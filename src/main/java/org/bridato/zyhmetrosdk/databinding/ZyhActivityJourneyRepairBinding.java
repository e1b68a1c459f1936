/*
 * Connects the views of the zyh_activity_journey_repair layout to typed fields: the toolbar
 * include, eleven TextViews and four plain Views. Both inflate overloads inflate the layout
 * without letting the inflater attach it, then pass the root to bind. bind checks the sixteen
 * required ids in a fixed order and binds the toolbar include through its own binding class. It
 * builds the instance only when every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot returns the ConstraintLayout root.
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

public final class ZyhActivityJourneyRepairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivEnd;

  @NonNull
  public final View ivStart;

  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEndStation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMoneyOrStatus;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvStartStation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleOrderNumber;

  @NonNull
  public final TextView tvTitlePayMethod;

  @NonNull
  public final View vmBottom;

  @NonNull
  public final View vmTop;

  /**
   * Private, so the only way to obtain an instance is bind, after all sixteen views were found
   * non-null.
   */
  private ZyhActivityJourneyRepairBinding(@NonNull ConstraintLayout rootView, @NonNull View ivEnd,
      @NonNull View ivStart, @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvCopy,
      @NonNull TextView tvEndStation, @NonNull TextView tvEndTime,
      @NonNull TextView tvMoneyOrStatus, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPayMethod, @NonNull TextView tvStartStation, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTitleOrderNumber,
      @NonNull TextView tvTitlePayMethod, @NonNull View vmBottom, @NonNull View vmTop) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.toolBar = toolBar;
    this.tvCopy = tvCopy;
    this.tvEndStation = tvEndStation;
    this.tvEndTime = tvEndTime;
    this.tvMoneyOrStatus = tvMoneyOrStatus;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvStartStation = tvStartStation;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTitleOrderNumber = tvTitleOrderNumber;
    this.tvTitlePayMethod = tvTitlePayMethod;
    this.vmBottom = vmBottom;
    this.vmTop = vmTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityJourneyRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityJourneyRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only shapes layout params, and attaching
    // happens through addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.zyh_activity_journey_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityJourneyRepairBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported.
    int id = R.id.iv_end;
    // The labeled block lets any failed lookup skip the return and reach the throw with id still
    // holding that lookup.
    missingId: {
      View ivEnd;
      // ivEnd, ivStart, the toolbar, vm_bottom and vm_top are checked by nested ifs whose failure
      // falls out of the block. The TextViews use an early break instead, and both routes end at
      // the same throw.
      if ((ivEnd = rootView.findViewById(id)) != null) {
        id = R.id.iv_start;
        View ivStart;
        if ((ivStart = rootView.findViewById(id)) != null) {
          id = R.id.tool_bar;
          View toolBar;
          if ((toolBar = rootView.findViewById(id)) != null) {
            // The toolbar include is bound before any TextView is looked up. Whatever this call
            // throws therefore surfaces ahead of a missing-TextView error.
            ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);
            id = R.id.tv_copy;
            // Each TextView lookup is cast before its null check. A view of another class under
            // the id throws ClassCastException rather than the missing-view error.
            TextView tvCopy = (TextView) rootView.findViewById(id);
            if (tvCopy == null) {
              break missingId;
            }

            id = R.id.tv_end_station;
            TextView tvEndStation = (TextView) rootView.findViewById(id);
            if (tvEndStation == null) {
              break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = (TextView) rootView.findViewById(id);
            if (tvEndTime == null) {
              break missingId;
            }

            id = R.id.tv_money_or_status;
            TextView tvMoneyOrStatus = (TextView) rootView.findViewById(id);
            if (tvMoneyOrStatus == null) {
              break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = (TextView) rootView.findViewById(id);
            if (tvOrderNumber == null) {
              break missingId;
            }

            id = R.id.tv_pay_method;
            TextView tvPayMethod = (TextView) rootView.findViewById(id);
            if (tvPayMethod == null) {
              break missingId;
            }

            id = R.id.tv_start_station;
            TextView tvStartStation = (TextView) rootView.findViewById(id);
            if (tvStartStation == null) {
              break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = (TextView) rootView.findViewById(id);
            if (tvStartTime == null) {
              break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
              break missingId;
            }

            id = R.id.tv_title_order_number;
            TextView tvTitleOrderNumber = (TextView) rootView.findViewById(id);
            if (tvTitleOrderNumber == null) {
              break missingId;
            }

            id = R.id.tv_title_pay_method;
            TextView tvTitlePayMethod = (TextView) rootView.findViewById(id);
            if (tvTitlePayMethod == null) {
              break missingId;
            }

            id = R.id.vm_bottom;
            View vmBottom;
            if ((vmBottom = rootView.findViewById(id)) != null) {
              id = R.id.vm_top;
              View vmTop;
              if ((vmTop = rootView.findViewById(id)) != null) {
                // Reaching here means all sixteen lookups returned views; the root must be a
                // ConstraintLayout for this cast to succeed.
                return new ZyhActivityJourneyRepairBinding((ConstraintLayout) rootView, ivEnd,
                    ivStart, binding_toolBar, tvCopy, tvEndStation, tvEndTime, tvMoneyOrStatus,
                    tvOrderNumber, tvPayMethod, tvStartStation, tvStartTime, tvStatus,
                    tvTitleOrderNumber, tvTitlePayMethod, vmBottom, vmTop);
              }
            }
          }
        }
      }
    }
    // For example, if tv_status is absent, the eleven lookups before it succeeded and id still
    // equals R.id.tv_status. getResourceName then gives a name of the form package:id/tv_status
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
