/*
 * Wraps the activity_invoice_success layout, whose root is a LinearLayout, and exposes its two
 * text views. inflate creates the tree and passes it to bind. bind checks both IDs before it
 * constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/activity_invoice_success
 */
public final class InvoiceSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView invoiceHistoryText;

  @NonNull
  public final TextView invoiceToTakeText;

  public InvoiceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invoiceHistoryText, @NonNull TextView invoiceToTakeText) {
    this.rootView = rootView;
    this.invoiceHistoryText = invoiceHistoryText;
    this.invoiceToTakeText = invoiceToTakeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_success, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If tv_invoice_history is absent, the tv_invoice_to_take lookup is skipped and the error
    // names tv_invoice_history.
    missingId: {
      id = R.id.tv_invoice_history;
      TextView invoiceHistoryText = rootView.findViewById(id);
      if (invoiceHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_to_take;
      TextView invoiceToTakeText = rootView.findViewById(id);
      if (invoiceToTakeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InvoiceSuccessBinding((LinearLayout) rootView, invoiceHistoryText,
          invoiceToTakeText);
    }
    // id still holds the ID whose lookup failed, resolved here to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
