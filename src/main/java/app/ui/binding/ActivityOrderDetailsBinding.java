/*
 * Holds typed references to the order detail screen: a pay-status icon and label, text views for
 * order number, time, pay method, fare and actual payment, cancel and go-pay actions, and a
 * ConstraintLayout Group, all under a ConstraintLayout root. inflate builds the tree and bind
 * resolves all ten views by ID in constructor order. It returns a complete binding only if every
 * lookup succeeds; the first absent view aborts binding with an exception naming its ID. Final
 * public fields let callers read the views directly while keeping them fixed to this tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_order_details. */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayStatus;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvOrderNumberContent;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvPayMethodContent;

  @NonNull
  public final TextView tvFareContent;

  @NonNull
  public final TextView tvActualPaymentContent;

  @NonNull
  public final TextView tvCancelPayment;

  @NonNull
  public final TextView tvGoPay;

  /**
   * A ConstraintLayout Group; setting its visibility changes all views it references at once, so
   * those views should not also be toggled one by one in ways that conflict with it.
   */
  @NonNull
  public final Group btnGroup;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPayStatus, @NonNull TextView tvPayStatus, @NonNull TextView tvOrderNumberContent, @NonNull TextView tvTimeContent, @NonNull TextView tvPayMethodContent, @NonNull TextView tvFareContent, @NonNull TextView tvActualPaymentContent, @NonNull TextView tvCancelPayment, @NonNull TextView tvGoPay, @NonNull Group btnGroup) {
    this.rootView = rootView;
    this.ivPayStatus = ivPayStatus;
    this.tvPayStatus = tvPayStatus;
    this.tvOrderNumberContent = tvOrderNumberContent;
    this.tvTimeContent = tvTimeContent;
    this.tvPayMethodContent = tvPayMethodContent;
    this.tvFareContent = tvFareContent;
    this.tvActualPaymentContent = tvActualPaymentContent;
    this.tvCancelPayment = tvCancelPayment;
    this.tvGoPay = tvGoPay;
    this.btnGroup = btnGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the inflated root itself; with
    // attachToRoot true it would return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so the break leaves id on the failing view and
    // the later lookups are skipped.
    missingId: {
      id = R.id.iv_pay_status;
      // findViewById searches the root and all descendants, returning the first match if an ID
      // occurs more than once.
      ImageView ivPayStatus = rootView.findViewById(id);
      if (ivPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_number_content;
      TextView tvOrderNumberContent = rootView.findViewById(id);
      if (tvOrderNumberContent == null) {
        break missingId;
      }

      id = R.id.tv_time_content;
      TextView tvTimeContent = rootView.findViewById(id);
      if (tvTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_content;
      TextView tvPayMethodContent = rootView.findViewById(id);
      if (tvPayMethodContent == null) {
        break missingId;
      }

      id = R.id.tv_fare_content;
      TextView tvFareContent = rootView.findViewById(id);
      if (tvFareContent == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment_content;
      TextView tvActualPaymentContent = rootView.findViewById(id);
      if (tvActualPaymentContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel_payment;
      TextView tvCancelPayment = rootView.findViewById(id);
      if (tvCancelPayment == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      // Example trace: if tv_go_pay is missing, the eight lookups before it succeed, id becomes
      // R.id.tv_go_pay, and btn_group is never searched.
      TextView tvGoPay = rootView.findViewById(id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.btn_group;
      // Looked up like an ordinary view, although a Group is a helper that only controls the views
      // it references.
      Group btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      // All ten references are non-null at this point; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, ivPayStatus, tvPayStatus, tvOrderNumberContent, tvTimeContent, tvPayMethodContent, tvFareContent, tvActualPaymentContent, tvCancelPayment, tvGoPay, btnGroup);
    }
    // The qualified resource name in the message identifies the missing layout entry, ending in
    // ":id/btn_group" when the Group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
