/*
 * Binds the views of the item_order_invoice layout under a ConstraintLayout root. Inflate builds
 * the layout and passes its root to bind, which finds the money, name, time and selection views by
 * ID in a fixed order. Bind returns an immutable holder for them, or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class InvoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView invoiceMoney;

  @NonNull
  public final TextView invoiceName;

  @NonNull
  public final AppCompatTextView invoiceTime;

  @NonNull
  public final View selectedView;

  public InvoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView invoiceMoney,
      @NonNull TextView invoiceName, @NonNull AppCompatTextView invoiceTime,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.invoiceMoney = invoiceMoney;
    this.invoiceName = invoiceName;
    this.invoiceTime = invoiceTime;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the item's own root rather than parent, which is the
    // view bind must search. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_order_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_invoice_money;
      TextView invoiceMoney = rootView.findViewById(id);
      if (invoiceMoney == null) {
        break missingId;
      }

      id = R.id.tv_invoice_name;
      TextView invoiceName = rootView.findViewById(id);
      if (invoiceName == null) {
        break missingId;
      }

      id = R.id.tv_invoice_time;
      AppCompatTextView invoiceTime = rootView.findViewById(id);
      if (invoiceTime == null) {
        break missingId;
      }

      // Taken as a plain View, so an element of any view class with this ID satisfies the lookup.
      id = R.id.view_selected;
      View selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      return new InvoiceItemBinding((ConstraintLayout) rootView, invoiceMoney, invoiceName,
          invoiceTime, selectedView);
    }
    // The ID left in id after the break is turned into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
