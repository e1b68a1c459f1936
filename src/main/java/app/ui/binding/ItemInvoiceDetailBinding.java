/*
 * Inflates or wraps item_invoice_detail and exposes its LinearLayout root, an ImageView and three
 * TextViews. inflate creates the tree from the layout and defers to bind. bind looks up iv_invoice
 * and the three info TextViews in order, and the private constructor runs only after all four are
 * found, so each public field is non-null. The root stays private behind getRoot.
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

/** Typed view references for item_invoice_detail. */
public final class ItemInvoiceDetailBinding implements ViewBinding {
  /**
   * Private here, unlike the item bindings whose rootView is public, so callers go through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final TextView tvInvoiceMainBodyInfo;

  @NonNull
  public final TextView tvInvoiceContentInfo;

  @NonNull
  public final TextView tvInvoiceAmountInfo;

  /**
   * Private, so every instance comes from bind and has passed its null checks.
   */
  private ItemInvoiceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInvoice, @NonNull TextView tvInvoiceMainBodyInfo, @NonNull TextView tvInvoiceContentInfo, @NonNull TextView tvInvoiceAmountInfo) {
    this.rootView = rootView;
    this.ivInvoice = ivInvoice;
    this.tvInvoiceMainBodyInfo = tvInvoiceMainBodyInfo;
    this.tvInvoiceContentInfo = tvInvoiceContentInfo;
    this.tvInvoiceAmountInfo = tvInvoiceAmountInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the block with id pointing at it. For example, an absent
    // tv_invoice_content_info is reported after two successful lookups, and tv_invoice_amount_info
    // is never searched.
    missingId: {
      id = R.id.iv_invoice;
      ImageView ivInvoice = rootView.findViewById(id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.tv_invoice_main_body_info;
      TextView tvInvoiceMainBodyInfo = rootView.findViewById(id);
      if (tvInvoiceMainBodyInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_content_info;
      TextView tvInvoiceContentInfo = rootView.findViewById(id);
      if (tvInvoiceContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount_info;
      TextView tvInvoiceAmountInfo = rootView.findViewById(id);
      if (tvInvoiceAmountInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new ItemInvoiceDetailBinding((LinearLayout) rootView, ivInvoice, tvInvoiceMainBodyInfo, tvInvoiceContentInfo, tvInvoiceAmountInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
