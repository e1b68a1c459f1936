/*
 * Holds typed references to the invoice detail screen: a back icon, a success-count label, a total
 * label and a LinearLayout container for invoice entries, under a LinearLayout root. inflate
 * builds the tree and bind resolves each view by ID in declaration order. If any one is absent, no
 * binding is returned and an exception names the first missing ID. Because the fields are final,
 * the binding cannot be re-pointed at a different tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_invoice_detail. */
public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInvoiceSucNum;

  @NonNull
  public final TextView tvTotal;

  /**
   * A container, not a list view, so whoever fills it adds and removes child views directly on
   * this layout.
   */
  @NonNull
  public final LinearLayout layoutInvoices;

  private ActivityInvoiceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvInvoiceSucNum, @NonNull TextView tvTotal, @NonNull LinearLayout layoutInvoices) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvInvoiceSucNum = tvInvoiceSucNum;
    this.tvTotal = tvTotal;
    this.layoutInvoices = layoutInvoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root; inflating with true would
    // return parent instead and break the bind call below.
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is invoked on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Once a lookup returns null, the remaining lookups are skipped; id keeps the value that
    // failed so the error can name it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_invoice_suc_num;
      TextView tvInvoiceSucNum = rootView.findViewById(id);
      if (tvInvoiceSucNum == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.layout_invoices;
      LinearLayout layoutInvoices = rootView.findViewById(id);
      if (layoutInvoices == null) {
        break missingId;
      }

      // All four views are known to be non-null here; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityInvoiceDetailBinding((LinearLayout) rootView, ivBack, tvInvoiceSucNum, tvTotal, layoutInvoices);
    }
    // getResourceName yields the qualified name, e.g. a missing tv_total produces a message ending
    // in ":id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
