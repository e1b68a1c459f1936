/*
 * Inflates or wraps item_invoice_history, a ConstraintLayout row with four TextViews for content,
 * time, amount and status. inflate goes through bind, which resolves the four ids in field order.
 * It stops at the first one missing and throws a NullPointerException naming it. The constructor
 * and rootView are public, so instances can also be built directly without those checks; only bind
 * guarantees non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_invoice_history.
 */
public final class ItemInvoiceHistoryBinding implements ViewBinding {
  /**
   * Public and final. getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistoryContent;

  @NonNull
  public final TextView tvHistoryTime;

  @NonNull
  public final TextView tvInvoiceAmount;

  @NonNull
  public final TextView tvInvoiceStatus;

  /**
   * Stores whatever it is given; the NonNull annotations are not enforced here.
   */
  public ItemInvoiceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryContent,
      @NonNull TextView tvHistoryTime,
      @NonNull TextView tvInvoiceAmount,
      @NonNull TextView tvInvoiceStatus) {
    this.rootView = rootView;
    this.tvHistoryContent = tvHistoryContent;
    this.tvHistoryTime = tvHistoryTime;
    this.tvInvoiceAmount = tvInvoiceAmount;
    this.tvInvoiceStatus = tvInvoiceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a null result jumps past the return with id still naming
    // that view. For example, a row missing tv_invoice_amount reports it after content and time
    // were found, and tv_invoice_status is never searched.
    missingId: {
      id = R.id.tv_history_content;
      TextView tvHistoryContent = rootView.findViewById(id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_history_time;
      TextView tvHistoryTime = rootView.findViewById(id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount;
      TextView tvInvoiceAmount = rootView.findViewById(id);
      if (tvInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tv_invoice_status;
      TextView tvInvoiceStatus = rootView.findViewById(id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemInvoiceHistoryBinding((ConstraintLayout) rootView, tvHistoryContent, tvHistoryTime, tvInvoiceAmount, tvInvoiceStatus);
    }
    // The resource name replaces the raw int so the failure points at the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
