/*
 * Binds the invoice confirmation dialog's layout to an object exposing its root ConstraintLayout
 * and twenty-six child views: twenty-five TextViews and one Group. inflate builds the tree from
 * R.layout.dialog_invoice_confirm and passes it to bind. bind looks up each child by id in
 * declaration order and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. Because bind null-checks every view before constructing,
 * an instance from bind or inflate can have any field used directly without further checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class DialogInvoiceConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * colon1 through colon5 are five independent TextViews, each resolved by its own id and each
   * required. A layout that drops any one of them fails in bind even if all other views are
   * present.
   */
  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final TextView colon3;

  @NonNull
  public final TextView colon4;

  @NonNull
  public final TextView colon5;

  /**
   * A ConstraintLayout Group sets visibility for every view it references, so changing this one
   * field's visibility can show or hide several views at once without touching them individually.
   */
  @NonNull
  public final Group groupEnterprise;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankAccountInfo;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyAddressInfo;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvCompanyPhoneInfo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvInvoiceTaxNumber;

  @NonNull
  public final TextView tvInvoiceTaxNumberTitle;

  @NonNull
  public final TextView tvInvoiceTips;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvInvoiceTitleInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvReturnModify;

  @NonNull
  public final TextView tvTitle;

  public DialogInvoiceConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colon1,
      @NonNull TextView colon2, @NonNull TextView colon3, @NonNull TextView colon4,
      @NonNull TextView colon5, @NonNull Group groupEnterprise, @NonNull TextView tvBank,
      @NonNull TextView tvBankAccount, @NonNull TextView tvBankAccountInfo,
      @NonNull TextView tvBankInfo, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyAddressInfo, @NonNull TextView tvCompanyPhone,
      @NonNull TextView tvCompanyPhoneInfo, @NonNull TextView tvConfirm, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvInvoiceTaxNumber,
      @NonNull TextView tvInvoiceTaxNumberTitle, @NonNull TextView tvInvoiceTips,
      @NonNull TextView tvInvoiceTitle, @NonNull TextView tvInvoiceTitleInfo,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvReturnModify,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.colon3 = colon3;
    this.colon4 = colon4;
    this.colon5 = colon5;
    this.groupEnterprise = groupEnterprise;
    this.tvBank = tvBank;
    this.tvBankAccount = tvBankAccount;
    this.tvBankAccountInfo = tvBankAccountInfo;
    this.tvBankInfo = tvBankInfo;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyAddressInfo = tvCompanyAddressInfo;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvCompanyPhoneInfo = tvCompanyPhoneInfo;
    this.tvConfirm = tvConfirm;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInvoiceTaxNumber = tvInvoiceTaxNumber;
    this.tvInvoiceTaxNumberTitle = tvInvoiceTaxNumberTitle;
    this.tvInvoiceTips = tvInvoiceTips;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoiceTitleInfo = tvInvoiceTitleInfo;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvReturnModify = tvReturnModify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from rootView, so the view given to bind is what
    // callers display or add to a dialog.
    return rootView;
  }

  @NonNull
  public static DialogInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, because the inflater never attaches
    // here. addView below attaches only when asked, and then parent must not be null or a
    // NullPointerException is thrown.
    View root = inflater.inflate(R.layout.dialog_invoice_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceConfirmBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // If two views shared an id, the first one found in that traversal would be bound.
      id = R.id.colon1;
      TextView colon1 = rootView.findViewById(id);
      if (colon1 == null) {
        break missingId;
      }

      id = R.id.colon2;
      TextView colon2 = rootView.findViewById(id);
      if (colon2 == null) {
        break missingId;
      }

      id = R.id.colon3;
      TextView colon3 = rootView.findViewById(id);
      if (colon3 == null) {
        break missingId;
      }

      id = R.id.colon4;
      TextView colon4 = rootView.findViewById(id);
      if (colon4 == null) {
        break missingId;
      }

      id = R.id.colon5;
      TextView colon5 = rootView.findViewById(id);
      if (colon5 == null) {
        break missingId;
      }

      // Group is a View subclass, so it goes through the same lookup and null check as the
      // TextViews around it.
      id = R.id.group_enterprise;
      Group groupEnterprise = rootView.findViewById(id);
      if (groupEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_account;
      TextView tvBankAccount = rootView.findViewById(id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_bank_account_info;
      TextView tvBankAccountInfo = rootView.findViewById(id);
      if (tvBankAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_address_info;
      TextView tvCompanyAddressInfo = rootView.findViewById(id);
      if (tvCompanyAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_phone;
      TextView tvCompanyPhone = rootView.findViewById(id);
      if (tvCompanyPhone == null) {
        break missingId;
      }

      id = R.id.tv_company_phone_info;
      TextView tvCompanyPhoneInfo = rootView.findViewById(id);
      if (tvCompanyPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tax_number;
      TextView tvInvoiceTaxNumber = rootView.findViewById(id);
      if (tvInvoiceTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tax_number_title;
      TextView tvInvoiceTaxNumberTitle = rootView.findViewById(id);
      if (tvInvoiceTaxNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tips;
      TextView tvInvoiceTips = rootView.findViewById(id);
      if (tvInvoiceTips == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      TextView tvInvoiceTitle = rootView.findViewById(id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title_info;
      TextView tvInvoiceTitleInfo = rootView.findViewById(id);
      if (tvInvoiceTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_modify;
      TextView tvReturnModify = rootView.findViewById(id);
      if (tvReturnModify == null) {
        break missingId;
      }

      // tv_title is checked last. A layout missing both tv_confirm and tv_title therefore reports
      // tv_confirm, the earlier of the two in this sequence.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException at this point, after all twenty-six lookups have already succeeded.
      return new DialogInvoiceConfirmBinding((ConstraintLayout) rootView, colon1, colon2, colon3,
          colon4, colon5, groupEnterprise, tvBank, tvBankAccount, tvBankAccountInfo, tvBankInfo,
          tvCompanyAddress, tvCompanyAddressInfo, tvCompanyPhone, tvCompanyPhoneInfo, tvConfirm,
          tvEmail, tvEmailTitle, tvInvoiceTaxNumber, tvInvoiceTaxNumberTitle, tvInvoiceTips,
          tvInvoiceTitle, tvInvoiceTitleInfo, tvPhone, tvPhoneTitle, tvReturnModify, tvTitle);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/entry
    // name, so the message identifies exactly which of the twenty-six ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
