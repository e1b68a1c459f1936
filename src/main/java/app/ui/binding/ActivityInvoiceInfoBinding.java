/*
 * Holds typed references to the invoice information screen: fifteen text views covering the title,
 * tax number, company address, phone and bank details, amount, remark, email, phone, time,
 * journey, detail and reopen actions, plus a ConstraintLayout Group, all under a ConstraintLayout
 * root. Either inflate overload creates the tree and passes it to bind. bind finds all sixteen
 * views one by one in the order the constructor takes them. It constructs the binding only when
 * every lookup succeeds, and otherwise throws naming the first ID that could not be found. The
 * fields are final and public, so callers read the views directly but cannot swap them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_invoice_info. */
public final class ActivityInvoiceInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because getRoot returns this type and bind casts the received view
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invoiceTripTitle;

  @NonNull
  public final TextView tvInvoiceTitleInfo;

  @NonNull
  public final TextView tvInvoiceTaxNumber;

  @NonNull
  public final TextView tvCompanyAddressInfo;

  @NonNull
  public final TextView tvCompanyPhoneInfo;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankAccountInfo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvEmail;

  /**
   * Resolved only within this binding's own tree, so a view with the same ID in another screen's
   * layout never collides with it.
   */
  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvJourney;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvReopen;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, letting
   * one call show or hide that whole set.
   */
  @NonNull
  public final Group groupEnterprise;

  /**
   * Private so that instances come only from bind, which guarantees all sixteen arguments are
   * non-null before passing them in.
   */
  private ActivityInvoiceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView invoiceTripTitle, @NonNull TextView tvInvoiceTitleInfo, @NonNull TextView tvInvoiceTaxNumber, @NonNull TextView tvCompanyAddressInfo, @NonNull TextView tvCompanyPhoneInfo, @NonNull TextView tvBankInfo, @NonNull TextView tvBankAccountInfo, @NonNull TextView tvAmount, @NonNull TextView tvRemark, @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvTime, @NonNull TextView tvJourney, @NonNull TextView tvDetail, @NonNull TextView tvReopen, @NonNull Group groupEnterprise) {
    this.rootView = rootView;
    this.invoiceTripTitle = invoiceTripTitle;
    this.tvInvoiceTitleInfo = tvInvoiceTitleInfo;
    this.tvInvoiceTaxNumber = tvInvoiceTaxNumber;
    this.tvCompanyAddressInfo = tvCompanyAddressInfo;
    this.tvCompanyPhoneInfo = tvCompanyPhoneInfo;
    this.tvBankInfo = tvBankInfo;
    this.tvBankAccountInfo = tvBankAccountInfo;
    this.tvAmount = tvAmount;
    this.tvRemark = tvRemark;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.tvJourney = tvJourney;
    this.tvDetail = tvDetail;
    this.tvReopen = tvReopen;
    this.groupEnterprise = groupEnterprise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the inflated root itself, which
    // bind needs; attaching there would make the inflater return parent.
    View root = inflater.inflate(R.layout.activity_invoice_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups strictly in sequence; the first null breaks out with id still set
    // to that view's ID, so later views are never searched.
    missingId: {
      id = R.id.invoice_trip_title;
      // findViewById walks the root and its descendants and returns the first match, so if the
      // layout repeats an ID, the earlier view in that walk is bound.
      TextView invoiceTripTitle = rootView.findViewById(id);
      if (invoiceTripTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title_info;
      TextView tvInvoiceTitleInfo = rootView.findViewById(id);
      if (tvInvoiceTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tax_number;
      TextView tvInvoiceTaxNumber = rootView.findViewById(id);
      if (tvInvoiceTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_company_address_info;
      TextView tvCompanyAddressInfo = rootView.findViewById(id);
      if (tvCompanyAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_phone_info;
      TextView tvCompanyPhoneInfo = rootView.findViewById(id);
      if (tvCompanyPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_info;
      TextView tvBankAccountInfo = rootView.findViewById(id);
      if (tvBankAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      // Example trace: if tv_remark is absent, the first eight lookups succeed, id is
      // R.id.tv_remark at the break, and tv_email through group_enterprise are never looked up.
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_journey;
      TextView tvJourney = rootView.findViewById(id);
      if (tvJourney == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_reopen;
      TextView tvReopen = rootView.findViewById(id);
      if (tvReopen == null) {
        break missingId;
      }

      id = R.id.group_enterprise;
      // The Group is found by ID like any other view, even though it draws nothing itself.
      Group groupEnterprise = rootView.findViewById(id);
      if (groupEnterprise == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityInvoiceInfoBinding((ConstraintLayout) rootView, invoiceTripTitle, tvInvoiceTitleInfo, tvInvoiceTaxNumber, tvCompanyAddressInfo, tvCompanyPhoneInfo, tvBankInfo, tvBankAccountInfo, tvAmount, tvRemark, tvEmail, tvPhone, tvTime, tvJourney, tvDetail, tvReopen, groupEnterprise);
    }
    // The error path turns the failed int ID into its qualified "package:id/name" form so the
    // message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
