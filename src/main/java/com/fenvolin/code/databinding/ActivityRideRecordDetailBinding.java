/*
 * Binds layout activity_ride_record_detail, a LinearLayout root, to twenty typed fields: one
 * Button, five LinearLayouts and fourteen TextViews. Both inflate overloads end in bind, which
 * looks the twenty up one by one in the order the fields are declared. Only after every lookup
 * succeeds does bind call the private constructor, so a caller never gets a binding with a null
 * field. When a lookup fails, bind stops at that id and throws a NullPointerException naming it,
 * leaving the later ids unchecked.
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

public final class ActivityRideRecordDetailBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button under R.id.btn_action, the first id bind checks, so it is the one reported when the
   * layout lacks all of them.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distancePrice;

  /**
   * This and the next four fields are the LinearLayouts found under the ll_ ids; like every field
   * here they are final and non-null once construction succeeds.
   */
  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDistancePrice;

  @NonNull
  public final LinearLayout llPayAmount;

  @NonNull
  public final LinearLayout llTimeoutPrice;

  @NonNull
  public final LinearLayout llTradeDestricption;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView startStop;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView terminalStop;

  @NonNull
  public final TextView terminalTime;

  @NonNull
  public final TextView timeoutPrice;

  @NonNull
  public final TextView tradeDestricption;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayAmount;

  /**
   * The last id bind checks, so it is reported only when every earlier view was found.
   */
  @NonNull
  public final TextView tvPromot;

  /**
   * Only bind calls this, with every argument already checked for null. The twenty-one parameters
   * must stay in the same order as the call in bind, because many adjacent ones share the TextView
   * or LinearLayout type and a swap would still compile.
   */
  private ActivityRideRecordDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull TextView date, @NonNull TextView distancePrice, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llDistancePrice, @NonNull LinearLayout llPayAmount,
      @NonNull LinearLayout llTimeoutPrice, @NonNull LinearLayout llTradeDestricption,
      @NonNull TextView orderId, @NonNull TextView payPrice, @NonNull TextView paymentMethod,
      @NonNull TextView startStop, @NonNull TextView startTime, @NonNull TextView terminalStop,
      @NonNull TextView terminalTime, @NonNull TextView timeoutPrice,
      @NonNull TextView tradeDestricption, @NonNull TextView tvDiscount,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPromot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.date = date;
    this.distancePrice = distancePrice;
    this.llDiscount = llDiscount;
    this.llDistancePrice = llDistancePrice;
    this.llPayAmount = llPayAmount;
    this.llTimeoutPrice = llTimeoutPrice;
    this.llTradeDestricption = llTradeDestricption;
    this.orderId = orderId;
    this.payPrice = payPrice;
    this.paymentMethod = paymentMethod;
    this.startStop = startStop;
    this.startTime = startTime;
    this.terminalStop = terminalStop;
    this.terminalTime = terminalTime;
    this.timeoutPrice = timeoutPrice;
    this.tradeDestricption = tradeDestricption;
    this.tvDiscount = tvDiscount;
    this.tvPayAmount = tvPayAmount;
    this.tvPromot = tvPromot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the LinearLayout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ride_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the message. For example, if date and order_id are both
      // absent, the exception names date, and order_id would only be reported once date exists.
      id = R.id.btn_action;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance_price;
      TextView distancePrice = rootView.findViewById(id);
      if (distancePrice == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_distance_price;
      LinearLayout llDistancePrice = rootView.findViewById(id);
      if (llDistancePrice == null) {
        break missingId;
      }

      id = R.id.ll_pay_amount;
      LinearLayout llPayAmount = rootView.findViewById(id);
      if (llPayAmount == null) {
        break missingId;
      }

      id = R.id.ll_timeout_price;
      LinearLayout llTimeoutPrice = rootView.findViewById(id);
      if (llTimeoutPrice == null) {
        break missingId;
      }

      id = R.id.ll_trade_destricption;
      LinearLayout llTradeDestricption = rootView.findViewById(id);
      if (llTradeDestricption == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.pay_price;
      TextView payPrice = rootView.findViewById(id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = rootView.findViewById(id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.start_stop;
      TextView startStop = rootView.findViewById(id);
      if (startStop == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.terminal_stop;
      TextView terminalStop = rootView.findViewById(id);
      if (terminalStop == null) {
        break missingId;
      }

      id = R.id.terminal_time;
      TextView terminalTime = rootView.findViewById(id);
      if (terminalTime == null) {
        break missingId;
      }

      id = R.id.timeout_price;
      TextView timeoutPrice = rootView.findViewById(id);
      if (timeoutPrice == null) {
        break missingId;
      }

      // The id is spelled trade_destricption, matching the field name. A layout that spells it any
      // other way makes bind throw here.
      id = R.id.trade_destricption;
      TextView tradeDestricption = rootView.findViewById(id);
      if (tradeDestricption == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = rootView.findViewById(id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_promot;
      TextView tvPromot = rootView.findViewById(id);
      if (tvPromot == null) {
        break missingId;
      }

      // Reaching this line means all twenty lookups returned non-null. The cast still throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityRideRecordDetailBinding((LinearLayout) rootView, btnAction, date,
          distancePrice, llDiscount, llDistancePrice, llPayAmount, llTimeoutPrice,
          llTradeDestricption, orderId, payPrice, paymentMethod, startStop, startTime, terminalStop,
          terminalTime, timeoutPrice, tradeDestricption, tvDiscount, tvPayAmount, tvPromot);
    }
    // Reached only through a break, so id is the first id whose lookup returned null. The message
    // names it as package:type/entry, for example com.fenvolin.code:id/tv_promot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
