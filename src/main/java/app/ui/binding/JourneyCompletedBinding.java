/*
 * Binds the item_journey_completed layout, whose root is a ConstraintLayout, to nine typed child
 * views. inflate creates the tree and hands its root to bind, which looks the children up in a
 * fixed order. bind stops at the first absent child and throws an exception naming it. The
 * one-argument inflate returns a detached root. The three-argument form lets the caller give a
 * parent for layout params and choose whether it is attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class JourneyCompletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvFamilyTicket;

  @NonNull
  public final AppCompatTextView tvJourneyEnd;

  @NonNull
  public final TextView tvJourneyMoney;

  @NonNull
  public final TextView tvJourneyMoneyUnit;

  @NonNull
  public final AppCompatTextView tvJourneyStart;

  @NonNull
  public final AppCompatTextView tvJourneyStatus;

  @NonNull
  public final AppCompatTextView tvJourneyTime;

  @NonNull
  public final AppCompatTextView tvTimeoutStatus;

  /**
   * Only stores the references it is given; presence and type are checked in bind, not here.
   */
  public JourneyCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvFamilyTicket,
      @NonNull AppCompatTextView tvJourneyEnd, @NonNull TextView tvJourneyMoney,
      @NonNull TextView tvJourneyMoneyUnit, @NonNull AppCompatTextView tvJourneyStart,
      @NonNull AppCompatTextView tvJourneyStatus, @NonNull AppCompatTextView tvJourneyTime,
      @NonNull AppCompatTextView tvTimeoutStatus) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.tvFamilyTicket = tvFamilyTicket;
    this.tvJourneyEnd = tvJourneyEnd;
    this.tvJourneyMoney = tvJourneyMoney;
    this.tvJourneyMoneyUnit = tvJourneyMoneyUnit;
    this.tvJourneyStart = tvJourneyStart;
    this.tvJourneyStatus = tvJourneyStatus;
    this.tvJourneyTime = tvJourneyTime;
    this.tvTimeoutStatus = tvTimeoutStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so the returned root is the inflated layout
    // and not the parent.
    View root = inflater.inflate(R.layout.item_journey_completed, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run top to bottom, and the first failure decides the message. If
    // tv_journey_money_unit is absent, id holds R.id.tv_journey_money_unit when the break happens,
    // and the four later ids are never searched.
    missingId: {
      id = R.id.statusLayout;
      // findViewById searches rootView and all its descendants, so a match anywhere in the tree
      // counts. If an id repeats, the first match found is used.
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_family_ticket;
      // A TextView field accepts a TextView or any subclass, while the AppCompatTextView fields
      // need that class. The cast at each assignment throws ClassCastException on a mismatch.
      TextView tvFamilyTicket = rootView.findViewById(id);
      if (tvFamilyTicket == null) {
        break missingId;
      }

      id = R.id.tv_journey_end;
      AppCompatTextView tvJourneyEnd = rootView.findViewById(id);
      if (tvJourneyEnd == null) {
        break missingId;
      }

      id = R.id.tv_journey_money;
      TextView tvJourneyMoney = rootView.findViewById(id);
      if (tvJourneyMoney == null) {
        break missingId;
      }

      id = R.id.tv_journey_money_unit;
      TextView tvJourneyMoneyUnit = rootView.findViewById(id);
      if (tvJourneyMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_journey_start;
      AppCompatTextView tvJourneyStart = rootView.findViewById(id);
      if (tvJourneyStart == null) {
        break missingId;
      }

      id = R.id.tv_journey_status;
      AppCompatTextView tvJourneyStatus = rootView.findViewById(id);
      if (tvJourneyStatus == null) {
        break missingId;
      }

      id = R.id.tv_journey_time;
      AppCompatTextView tvJourneyTime = rootView.findViewById(id);
      if (tvJourneyTime == null) {
        break missingId;
      }

      id = R.id.tv_timeout_status;
      AppCompatTextView tvTimeoutStatus = rootView.findViewById(id);
      if (tvTimeoutStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all nine lookups have passed.
      return new JourneyCompletedBinding((ConstraintLayout) rootView, statusLayout, tvFamilyTicket,
          tvJourneyEnd, tvJourneyMoney, tvJourneyMoneyUnit, tvJourneyStart, tvJourneyStatus,
          tvJourneyTime, tvTimeoutStatus);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
