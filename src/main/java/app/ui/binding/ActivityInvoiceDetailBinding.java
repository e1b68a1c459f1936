package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds activity_invoice_detail.
 */
public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutInvoices;

  @NonNull
  public final TextView tvInvoiceAmountInfo;

  @NonNull
  public final TextView tvInvoiceContentInfo;

  @NonNull
  public final TextView tvInvoiceMainBodyInfo;

  @NonNull
  public final TextView tvInvoiceSucNum;

  @NonNull
  public final TextView tvTotal;

  public ActivityInvoiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutInvoices,
      @NonNull TextView tvInvoiceAmountInfo,
      @NonNull TextView tvInvoiceContentInfo,
      @NonNull TextView tvInvoiceMainBodyInfo,
      @NonNull TextView tvInvoiceSucNum,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutInvoices = layoutInvoices;
    this.tvInvoiceAmountInfo = tvInvoiceAmountInfo;
    this.tvInvoiceContentInfo = tvInvoiceContentInfo;
    this.tvInvoiceMainBodyInfo = tvInvoiceMainBodyInfo;
    this.tvInvoiceSucNum = tvInvoiceSucNum;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_invoices;
      LinearLayout layoutInvoices = rootView.findViewById(id);
      if (layoutInvoices == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount_info;
      TextView tvInvoiceAmountInfo = rootView.findViewById(id);
      if (tvInvoiceAmountInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_content_info;
      TextView tvInvoiceContentInfo = rootView.findViewById(id);
      if (tvInvoiceContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_main_body_info;
      TextView tvInvoiceMainBodyInfo = rootView.findViewById(id);
      if (tvInvoiceMainBodyInfo == null) {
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

      return new ActivityInvoiceDetailBinding((ConstraintLayout) rootView, ivBack, layoutInvoices, tvInvoiceAmountInfo, tvInvoiceContentInfo, tvInvoiceMainBodyInfo, tvInvoiceSucNum, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
