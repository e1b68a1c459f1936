/*
 * Holds typed references to the views of the activity_invoice layout that carry the IDs looked up
 * here: the form's inputs, labels, groups and dividers. Screen code can then reach them without
 * doing its own lookups. Both inflate overloads build R.layout.activity_invoice and hand the root
 * to bind. Bind finds each view by ID in a fixed order and either returns a fully populated
 * instance or throws on the first ID it cannot find. Every field is final and set once by the
 * constructor, and getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class InvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText bankInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText taxInput;

  @NonNull
  public final EditText titleInput;

  /**
   * A ConstraintLayout Group, as is moreGroup below. Setting its visibility applies to every view
   * it references, so those views are shown or hidden together rather than one by one.
   */
  @NonNull
  public final Group enterpriseGroup;

  @NonNull
  public final Group moreGroup;

  @NonNull
  public final TextView tripTitle;

  @NonNull
  public final AppCompatImageView titleChooseIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView emailIndexText;

  @NonNull
  public final TextView mobileIndexText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView taxIndexText;

  @NonNull
  public final TextView titleIndexText;

  @NonNull
  public final TextView titleTypeText;

  @NonNull
  public final TextView tripText;

  @NonNull
  public final AppCompatTextView enterpriseTitle;

  @NonNull
  public final AppCompatTextView personalTitle;

  /**
   * Fields named after the layout's view1 to view10 IDs. Bind looks up the odd-numbered IDs as
   * TextView and the even-numbered ones as plain View. That split must match the element types in
   * the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView view1Text;

  @NonNull
  public final View view10Divider;

  @NonNull
  public final View view2Divider;

  @NonNull
  public final TextView view3Text;

  @NonNull
  public final View view4Divider;

  @NonNull
  public final TextView view5Text;

  @NonNull
  public final View view6Divider;

  @NonNull
  public final TextView view7Text;

  @NonNull
  public final View view8Divider;

  @NonNull
  public final TextView view9Text;

  @NonNull
  public final View moreDivider;

  /**
   * Stores whatever it is given without checks. The non-null guarantee on the fields holds for
   * instances created through bind, which verifies every view before calling this constructor.
   */
  public InvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountInput,
      @NonNull EditText addressInput, @NonNull EditText bankInput, @NonNull EditText emailInput,
      @NonNull EditText mobileInput, @NonNull EditText phoneInput, @NonNull EditText taxInput,
      @NonNull EditText titleInput, @NonNull Group enterpriseGroup, @NonNull Group moreGroup,
      @NonNull TextView tripTitle, @NonNull AppCompatImageView titleChooseIcon,
      @NonNull TextView amountText, @NonNull TextView confirmText, @NonNull TextView detailText,
      @NonNull TextView emailIndexText, @NonNull TextView mobileIndexText,
      @NonNull TextView moreText, @NonNull TextView receiveText, @NonNull TextView taxIndexText,
      @NonNull TextView titleIndexText, @NonNull TextView titleTypeText, @NonNull TextView tripText,
      @NonNull AppCompatTextView enterpriseTitle, @NonNull AppCompatTextView personalTitle,
      @NonNull TextView view1Text, @NonNull View view10Divider, @NonNull View view2Divider,
      @NonNull TextView view3Text, @NonNull View view4Divider, @NonNull TextView view5Text,
      @NonNull View view6Divider, @NonNull TextView view7Text, @NonNull View view8Divider,
      @NonNull TextView view9Text, @NonNull View moreDivider) {
    // Assignments follow the parameter order one to one. Many parameters share the TextView or
    // View type, so an argument swapped in bind would still compile and silently bind the wrong
    // view.
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.addressInput = addressInput;
    this.bankInput = bankInput;
    this.emailInput = emailInput;
    this.mobileInput = mobileInput;
    this.phoneInput = phoneInput;
    this.taxInput = taxInput;
    this.titleInput = titleInput;
    this.enterpriseGroup = enterpriseGroup;
    this.moreGroup = moreGroup;
    this.tripTitle = tripTitle;
    this.titleChooseIcon = titleChooseIcon;
    this.amountText = amountText;
    this.confirmText = confirmText;
    this.detailText = detailText;
    this.emailIndexText = emailIndexText;
    this.mobileIndexText = mobileIndexText;
    this.moreText = moreText;
    this.receiveText = receiveText;
    this.taxIndexText = taxIndexText;
    this.titleIndexText = titleIndexText;
    this.titleTypeText = titleTypeText;
    this.tripText = tripText;
    this.enterpriseTitle = enterpriseTitle;
    this.personalTitle = personalTitle;
    this.view1Text = view1Text;
    this.view10Divider = view10Divider;
    this.view2Divider = view2Divider;
    this.view3Text = view3Text;
    this.view4Divider = view4Divider;
    this.view5Text = view5Text;
    this.view6Divider = view6Divider;
    this.view7Text = view7Text;
    this.view8Divider = view8Divider;
    this.view9Text = view9Text;
    this.moreDivider = moreDivider;
  }

  /**
   * The ViewBinding contract only asks for a View. The narrower ConstraintLayout return type is
   * allowed by covariant returns and spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout's own root. With true it would
    // return parent instead, and bind would search the wrong view. Parent still lets the inflater
    // build matching layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, in the same order as the constructor parameters.
   * It builds the binding only when all of them are found, and the first missing ID cancels the
   * remaining lookups.
   */
  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block used as a jump target. Each failed check breaks out of it, skipping the
    // constructor call and falling through to the error code after the block. The return at the
    // end of the block is the only other way out.
    missingId: {
      // findViewById searches rootView and its descendants. Its result is cast to the variable's
      // type at this call site, so an element of an unrelated class throws a ClassCastException
      // rather than returning null.
      id = R.id.et_invoice_account;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_address;
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_bank;
      EditText bankInput = rootView.findViewById(id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_email;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_mobile;
      EditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_tax;
      EditText taxInput = rootView.findViewById(id);
      if (taxInput == null) {
        break missingId;
      }

      id = R.id.et_invoice_title;
      EditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.group_enterprise;
      Group enterpriseGroup = rootView.findViewById(id);
      if (enterpriseGroup == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group moreGroup = rootView.findViewById(id);
      if (moreGroup == null) {
        break missingId;
      }

      id = R.id.invoice_trip_title;
      TextView tripTitle = rootView.findViewById(id);
      if (tripTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_choose;
      AppCompatImageView titleChooseIcon = rootView.findViewById(id);
      if (titleChooseIcon == null) {
        break missingId;
      }

      id = R.id.tv_invoice_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_detail;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_email_index;
      TextView emailIndexText = rootView.findViewById(id);
      if (emailIndexText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_mobile_index;
      TextView mobileIndexText = rootView.findViewById(id);
      if (mobileIndexText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_receive;
      TextView receiveText = rootView.findViewById(id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tax_index;
      TextView taxIndexText = rootView.findViewById(id);
      if (taxIndexText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title_index;
      TextView titleIndexText = rootView.findViewById(id);
      if (titleIndexText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title_type;
      TextView titleTypeText = rootView.findViewById(id);
      if (titleTypeText == null) {
        break missingId;
      }

      id = R.id.tv_invoice_trip;
      TextView tripText = rootView.findViewById(id);
      if (tripText == null) {
        break missingId;
      }

      id = R.id.tv_title_enterprise;
      AppCompatTextView enterpriseTitle = rootView.findViewById(id);
      if (enterpriseTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_personal;
      AppCompatTextView personalTitle = rootView.findViewById(id);
      if (personalTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1Text = rootView.findViewById(id);
      if (view1Text == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10Divider = rootView.findViewById(id);
      if (view10Divider == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2Divider = rootView.findViewById(id);
      if (view2Divider == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3Text = rootView.findViewById(id);
      if (view3Text == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4Divider = rootView.findViewById(id);
      if (view4Divider == null) {
        break missingId;
      }

      id = R.id.view5;
      TextView view5Text = rootView.findViewById(id);
      if (view5Text == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6Divider = rootView.findViewById(id);
      if (view6Divider == null) {
        break missingId;
      }

      id = R.id.view7;
      TextView view7Text = rootView.findViewById(id);
      if (view7Text == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8Divider = rootView.findViewById(id);
      if (view8Divider == null) {
        break missingId;
      }

      id = R.id.view9;
      TextView view9Text = rootView.findViewById(id);
      if (view9Text == null) {
        break missingId;
      }

      id = R.id.view_invoice_more;
      View moreDivider = rootView.findViewById(id);
      if (moreDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. The cast needs
      // the layout's top element to be a ConstraintLayout.
      return new InvoiceBinding((ConstraintLayout) rootView, accountInput, addressInput, bankInput,
          emailInput, mobileInput, phoneInput, taxInput, titleInput, enterpriseGroup, moreGroup,
          tripTitle, titleChooseIcon, amountText, confirmText, detailText, emailIndexText,
          mobileIndexText, moreText, receiveText, taxIndexText, titleIndexText, titleTypeText,
          tripText, enterpriseTitle, personalTitle, view1Text, view10Divider, view2Divider,
          view3Text, view4Divider, view5Text, view6Divider, view7Text, view8Divider, view9Text,
          moreDivider);
    }
    // getResourceName yields the full package:type/entry form. For example, if group_more is
    // missing, the first nine lookups succeed, id is R.id.group_more, and the message ends in
    // :id/group_more.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as a NullPointerException carrying that name, instead
    // of failing later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
