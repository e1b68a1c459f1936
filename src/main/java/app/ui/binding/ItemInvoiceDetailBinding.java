package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_invoice_detail.
 */
public final class ItemInvoiceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInvoice;

  public ItemInvoiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInvoice) {
    this.rootView = rootView;
    this.ivInvoice = ivInvoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_invoice;
      ImageView ivInvoice = rootView.findViewById(id);
      if (ivInvoice == null) {
        break missingId;
      }

      return new ItemInvoiceDetailBinding((ConstraintLayout) rootView, ivInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
