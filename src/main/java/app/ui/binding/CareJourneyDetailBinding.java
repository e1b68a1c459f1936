/*
 * Holds typed, final references to the children of the activity_care_joureny_detail layout, so
 * callers read and write them through fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds twenty-seven required children by id
 * in a fixed order, then passes them, with the root cast to ConstraintLayout, to the constructor.
 * The constructor only stores references, so the instance shares its views with the tree it was
 * bound to and keeps no other state. An instance exists only when every required child was found
 * with the declared type; otherwise bind throws and nothing is created.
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

/**
 * Implementing ViewBinding lets code that knows only that interface still reach the root through
 * getRoot.
 */
public final class CareJourneyDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed there to ConstraintLayout; getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvAmountReceivable;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDetailMoney;

  @NonNull
  public final TextView tvDetailMoneyUnit;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvEndFlag;

  /**
   * tvEndName and tvStartName are typed AppCompatTextView, so bind casts the found views to that
   * type; a plain TextView at those ids fails with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final AppCompatTextView tvEndName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFamilyTicket;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMoneyReceived;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberIndex;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOvertimeFee;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundIndex;

  @NonNull
  public final TextView tvStartFlag;

  @NonNull
  public final AppCompatTextView tvStartName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeoutStatus;

  @NonNull
  public final TextView tvTravelCosts;

  /**
   * viewEndCircle, viewGap and viewStartCircle are kept only as View, so any widget class at those
   * ids is accepted.
   */
  @NonNull
  public final View viewEndCircle;

  @NonNull
  public final View viewGap;

  @NonNull
  public final View viewStartCircle;

  public CareJourneyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvAmountReceivable,
      @NonNull TextView tvCopy, @NonNull TextView tvDetailMoney, @NonNull TextView tvDetailMoneyUnit,
      @NonNull TextView tvDetailStatus, @NonNull TextView tvEndFlag,
      @NonNull AppCompatTextView tvEndName, @NonNull TextView tvEndTime,
      @NonNull TextView tvFamilyTicket, @NonNull TextView tvFinishTime,
      @NonNull TextView tvMoneyReceived, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderNumberIndex, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOvertimeFee, @NonNull TextView tvPayMethod, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundIndex, @NonNull TextView tvStartFlag,
      @NonNull AppCompatTextView tvStartName, @NonNull TextView tvStartTime,
      @NonNull TextView tvTimeoutStatus, @NonNull TextView tvTravelCosts,
      @NonNull View viewEndCircle, @NonNull View viewGap, @NonNull View viewStartCircle) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.tvAmountReceivable = tvAmountReceivable;
    this.tvCopy = tvCopy;
    this.tvDetailMoney = tvDetailMoney;
    this.tvDetailMoneyUnit = tvDetailMoneyUnit;
    this.tvDetailStatus = tvDetailStatus;
    this.tvEndFlag = tvEndFlag;
    this.tvEndName = tvEndName;
    this.tvEndTime = tvEndTime;
    this.tvFamilyTicket = tvFamilyTicket;
    this.tvFinishTime = tvFinishTime;
    this.tvMoneyReceived = tvMoneyReceived;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberIndex = tvOrderNumberIndex;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOvertimeFee = tvOvertimeFee;
    this.tvPayMethod = tvPayMethod;
    this.tvRefund = tvRefund;
    this.tvRefundIndex = tvRefundIndex;
    this.tvStartFlag = tvStartFlag;
    this.tvStartName = tvStartName;
    this.tvStartTime = tvStartTime;
    this.tvTimeoutStatus = tvTimeoutStatus;
    this.tvTravelCosts = tvTravelCosts;
    this.viewEndCircle = viewEndCircle;
    this.viewGap = viewGap;
    this.viewStartCircle = viewStartCircle;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the View the interface
   * declares; this is what gets attached to a window or parent to show the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built without parent layout params and stays
   * unattached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static CareJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the inflater uses parent only to build layout
   * params and returns the layout's own root rather than parent, which is the view bind must
   * search; attaching is then done by hand. With attachToParent true, parent must not be null,
   * since addView is called on it.
   */
  @NonNull
  public static CareJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_care_joureny_detail, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById, which searches rootView and its descendants
   * and returns the first match. Each lookup first writes its id into id, so a failed check leaves
   * id naming that child. Example: if statusLayout and tv_amount_receivable are found but tv_copy
   * is not, the break leaves id at R.id.tv_copy and the message ends with that id's resource name.
   * Lookups stop at the first miss, so only one missing id is ever reported.
   */
  @NonNull
  public static CareJourneyDetailBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    // The only normal exit from this labeled block is the return at its end, so reaching the code
    // after it always means a lookup failed.
    missingId: {
      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount_receivable;
      TextView tvAmountReceivable = rootView.findViewById(id);
      if (tvAmountReceivable == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_detail_money;
      TextView tvDetailMoney = rootView.findViewById(id);
      if (tvDetailMoney == null) {
        break missingId;
      }

      id = R.id.tv_detail_money_unit;
      TextView tvDetailMoneyUnit = rootView.findViewById(id);
      if (tvDetailMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_detail_status;
      TextView tvDetailStatus = rootView.findViewById(id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_end_flag;
      TextView tvEndFlag = rootView.findViewById(id);
      if (tvEndFlag == null) {
        break missingId;
      }

      id = R.id.tv_end_name;
      AppCompatTextView tvEndName = rootView.findViewById(id);
      if (tvEndName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_family_ticket;
      TextView tvFamilyTicket = rootView.findViewById(id);
      if (tvFamilyTicket == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = rootView.findViewById(id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_money_received;
      TextView tvMoneyReceived = rootView.findViewById(id);
      if (tvMoneyReceived == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_index;
      TextView tvOrderNumberIndex = rootView.findViewById(id);
      if (tvOrderNumberIndex == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_overtime_fee;
      TextView tvOvertimeFee = rootView.findViewById(id);
      if (tvOvertimeFee == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = rootView.findViewById(id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_refund_index;
      TextView tvRefundIndex = rootView.findViewById(id);
      if (tvRefundIndex == null) {
        break missingId;
      }

      id = R.id.tv_start_flag;
      TextView tvStartFlag = rootView.findViewById(id);
      if (tvStartFlag == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      AppCompatTextView tvStartName = rootView.findViewById(id);
      if (tvStartName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_timeout_status;
      TextView tvTimeoutStatus = rootView.findViewById(id);
      if (tvTimeoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_travel_costs;
      TextView tvTravelCosts = rootView.findViewById(id);
      if (tvTravelCosts == null) {
        break missingId;
      }

      id = R.id.view_end_circle;
      View viewEndCircle = rootView.findViewById(id);
      if (viewEndCircle == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = rootView.findViewById(id);
      if (viewGap == null) {
        break missingId;
      }

      id = R.id.view_start_circle;
      View viewStartCircle = rootView.findViewById(id);
      if (viewStartCircle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty-seven lookups succeed; a root of
      // another class fails here with ClassCastException, not with the missing-view message.
      return new CareJourneyDetailBinding((ConstraintLayout) rootView, statusLayout,
          tvAmountReceivable, tvCopy, tvDetailMoney, tvDetailMoneyUnit, tvDetailStatus, tvEndFlag,
          tvEndName, tvEndTime, tvFamilyTicket, tvFinishTime, tvMoneyReceived, tvOrderNumber,
          tvOrderNumberIndex, tvOrderStatus, tvOvertimeFee, tvPayMethod, tvRefund, tvRefundIndex,
          tvStartFlag, tvStartName, tvStartTime, tvTimeoutStatus, tvTravelCosts, viewEndCircle,
          viewGap, viewStartCircle);
    }
    // getResourceName gives the full package:type/entry name of the id, for example one ending in
    // id/tv_copy, and throws Resources.NotFoundException if the id has no name in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The local variable can reuse the label's name because Java keeps labels and variables in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
