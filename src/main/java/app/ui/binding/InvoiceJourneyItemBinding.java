/*
 * Binds the item_invoice_journey layout: inflate builds the tree, bind finds six required children
 * under its root, and the constructor stores them with the root as final fields. Only the
 * three-argument inflate is offered, so callers always state a parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class InvoiceJourneyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFamilyTicket;

  @NonNull
  public final AppCompatTextView tvInvoiceEnd;

  @NonNull
  public final TextView tvInvoiceMoney;

  @NonNull
  public final AppCompatTextView tvInvoiceStart;

  @NonNull
  public final AppCompatTextView tvInvoiceTime;

  @NonNull
  public final View viewSelected;

  /**
   * Stores references only; the binding and the view tree share the same view objects, so a change
   * made through a field shows in the tree.
   */
  public InvoiceJourneyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFamilyTicket, @NonNull AppCompatTextView tvInvoiceEnd,
      @NonNull TextView tvInvoiceMoney, @NonNull AppCompatTextView tvInvoiceStart,
      @NonNull AppCompatTextView tvInvoiceTime, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvFamilyTicket = tvFamilyTicket;
    this.tvInvoiceEnd = tvInvoiceEnd;
    this.tvInvoiceMoney = tvInvoiceMoney;
    this.tvInvoiceStart = tvInvoiceStart;
    this.tvInvoiceTime = tvInvoiceTime;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceJourneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the layout's root comes back even when
    // attaching; parent, if given, only supplies layout params. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_invoice_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_family_ticket, tv_invoice_end, tv_invoice_money, tv_invoice_start, tv_invoice_time,
   * then view_selected, and reports only the first one absent. The three AppCompatTextView
   * children are cast to that type, so a plain TextView at those ids fails with ClassCastException
   * instead.
   */
  @NonNull
  public static InvoiceJourneyItemBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_family_ticket;
      TextView tvFamilyTicket = rootView.findViewById(id);
      if (tvFamilyTicket == null) {
        break missingId;
      }

      id = R.id.tv_invoice_end;
      AppCompatTextView tvInvoiceEnd = rootView.findViewById(id);
      if (tvInvoiceEnd == null) {
        break missingId;
      }

      id = R.id.tv_invoice_money;
      TextView tvInvoiceMoney = rootView.findViewById(id);
      if (tvInvoiceMoney == null) {
        break missingId;
      }

      id = R.id.tv_invoice_start;
      AppCompatTextView tvInvoiceStart = rootView.findViewById(id);
      if (tvInvoiceStart == null) {
        break missingId;
      }

      id = R.id.tv_invoice_time;
      AppCompatTextView tvInvoiceTime = rootView.findViewById(id);
      if (tvInvoiceTime == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; this cast is reached only once all six
      // children exist.
      return new InvoiceJourneyItemBinding((ConstraintLayout) rootView, tvFamilyTicket, tvInvoiceEnd,
          tvInvoiceMoney, tvInvoiceStart, tvInvoiceTime, viewSelected);
    }
    // Runs only after a break; id holds the first missing child, for example R.id.tv_invoice_money
    // when the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
