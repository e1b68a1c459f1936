package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
<<<<<<< HEAD
import androidx.constraintlayout.widget.ConstraintLayout;
=======
>>>>>>> main
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

<<<<<<< HEAD
/**
 * Binds activity_invoice_detail.
 */
public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
=======
/** Typed view references for activity_invoice_detail. */
public final class ActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final ImageView ivBack;

  @NonNull
<<<<<<< HEAD
  public final LinearLayout layoutInvoices;

  @NonNull
  public final TextView tvInvoiceAmountInfo;

  @NonNull
  public final TextView tvInvoiceContentInfo;

  @NonNull
  public final TextView tvInvoiceMainBodyInfo;

  @NonNull
=======
>>>>>>> main
  public final TextView tvInvoiceSucNum;

  @NonNull
  public final TextView tvTotal;

<<<<<<< HEAD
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
=======
  @NonNull
  public final LinearLayout layoutInvoices;

  private ActivityInvoiceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvInvoiceSucNum, @NonNull TextView tvTotal, @NonNull LinearLayout layoutInvoices) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvInvoiceSucNum = tvInvoiceSucNum;
    this.tvTotal = tvTotal;
    this.layoutInvoices = layoutInvoices;
>>>>>>> main
  }

  @Override
  @NonNull
<<<<<<< HEAD
  public ConstraintLayout getRoot() {
=======
  public LinearLayout getRoot() {
>>>>>>> main
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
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

<<<<<<< HEAD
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

=======
>>>>>>> main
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

<<<<<<< HEAD
      return new ActivityInvoiceDetailBinding((ConstraintLayout) rootView, ivBack, layoutInvoices, tvInvoiceAmountInfo, tvInvoiceContentInfo, tvInvoiceMainBodyInfo, tvInvoiceSucNum, tvTotal);
=======
      id = R.id.layout_invoices;
      LinearLayout layoutInvoices = rootView.findViewById(id);
      if (layoutInvoices == null) {
        break missingId;
      }

      return new ActivityInvoiceDetailBinding((LinearLayout) rootView, ivBack, tvInvoiceSucNum, tvTotal, layoutInvoices);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
