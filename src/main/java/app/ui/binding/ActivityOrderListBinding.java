/*
 * Binds the activity_order_list layout to typed fields: plain views such as hintView and the
 * tv_invoice text views, plus two nested bindings built from included layouts. bind walks the ids
 * in the order written. When it reaches an include, it finds the include's root by id and passes
 * it to that layout's own bind before moving on. A missing id stops the walk and raises a
 * NullPointerException naming it; otherwise the constructor receives all twelve children and the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View hintView;

  /**
   * Binding for the included layout whose root has id include_empty, built by
   * CommonEmptyBinding.bind; its fields reach into that subtree.
   */
  @NonNull
  public final CommonEmptyBinding includeEmpty;

  @NonNull
  public final LinearLayout journeyMoneyLayout;

  /**
   * Like includeEmpty, but for the include with id layout_list, bound through
   * ListLayoutBinding.bind.
   */
  @NonNull
  public final ListLayoutBinding layoutList;

  @NonNull
  public final TextView tvInvoiceCommit;

  @NonNull
  public final TextView tvInvoiceFee;

  @NonNull
  public final TextView tvInvoiceFeeUnit;

  @NonNull
  public final TextView tvInvoiceJourney;

  @NonNull
  public final TextView tvInvoiceJourneyIndex;

  @NonNull
  public final TextView tvInvoiceTipsIndex;

  @NonNull
  public final TextView tvInvoiceTipsRule;

  @NonNull
  public final AppCompatTextView tvInvoiceTotal;

  public ActivityOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View hintView,
      @NonNull CommonEmptyBinding includeEmpty, @NonNull LinearLayout journeyMoneyLayout,
      @NonNull ListLayoutBinding layoutList, @NonNull TextView tvInvoiceCommit,
      @NonNull TextView tvInvoiceFee, @NonNull TextView tvInvoiceFeeUnit,
      @NonNull TextView tvInvoiceJourney, @NonNull TextView tvInvoiceJourneyIndex,
      @NonNull TextView tvInvoiceTipsIndex, @NonNull TextView tvInvoiceTipsRule,
      @NonNull AppCompatTextView tvInvoiceTotal) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.includeEmpty = includeEmpty;
    this.journeyMoneyLayout = journeyMoneyLayout;
    this.layoutList = layoutList;
    this.tvInvoiceCommit = tvInvoiceCommit;
    this.tvInvoiceFee = tvInvoiceFee;
    this.tvInvoiceFeeUnit = tvInvoiceFeeUnit;
    this.tvInvoiceJourney = tvInvoiceJourney;
    this.tvInvoiceJourneyIndex = tvInvoiceJourneyIndex;
    this.tvInvoiceTipsIndex = tvInvoiceTipsIndex;
    this.tvInvoiceTipsRule = tvInvoiceTipsRule;
    this.tvInvoiceTotal = tvInvoiceTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root, not the parent; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.hintView;
      View hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The include's own children are resolved inside CommonEmptyBinding.bind, before
      // journeyMoneyLayout is looked up. Anything that call throws leaves this method directly,
      // not through the missingId block.
      CommonEmptyBinding binding_includeEmpty = CommonEmptyBinding.bind(includeEmpty);

      id = R.id.journeyMoneyLayout;
      LinearLayout journeyMoneyLayout = rootView.findViewById(id);
      if (journeyMoneyLayout == null) {
        break missingId;
      }

      id = R.id.layout_list;
      View layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }
      // Same step for layout_list; its nested binding is built before any tv_invoice view is
      // checked.
      ListLayoutBinding binding_layoutList = ListLayoutBinding.bind(layoutList);

      id = R.id.tv_invoice_commit;
      TextView tvInvoiceCommit = rootView.findViewById(id);
      if (tvInvoiceCommit == null) {
        break missingId;
      }

      id = R.id.tv_invoice_fee;
      TextView tvInvoiceFee = rootView.findViewById(id);
      if (tvInvoiceFee == null) {
        break missingId;
      }

      id = R.id.tv_invoice_fee_unit;
      TextView tvInvoiceFeeUnit = rootView.findViewById(id);
      if (tvInvoiceFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_invoice_journey;
      TextView tvInvoiceJourney = rootView.findViewById(id);
      if (tvInvoiceJourney == null) {
        break missingId;
      }

      id = R.id.tv_invoice_journey_index;
      TextView tvInvoiceJourneyIndex = rootView.findViewById(id);
      if (tvInvoiceJourneyIndex == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tips_index;
      TextView tvInvoiceTipsIndex = rootView.findViewById(id);
      if (tvInvoiceTipsIndex == null) {
        break missingId;
      }

      id = R.id.tv_invoice_tips_rule;
      TextView tvInvoiceTipsRule = rootView.findViewById(id);
      if (tvInvoiceTipsRule == null) {
        break missingId;
      }

      id = R.id.tv_invoice_total;
      AppCompatTextView tvInvoiceTotal = rootView.findViewById(id);
      if (tvInvoiceTotal == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast only now, so a root of
      // another type fails with ClassCastException after every child was found.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, hintView,
          binding_includeEmpty, journeyMoneyLayout, binding_layoutList, tvInvoiceCommit, tvInvoiceFee,
          tvInvoiceFeeUnit, tvInvoiceJourney, tvInvoiceJourneyIndex, tvInvoiceTipsIndex,
          tvInvoiceTipsRule, tvInvoiceTotal);
    }
    // Example: with every view present except tv_invoice_fee_unit, the six views and both nested
    // bindings made before it are dropped, and the message names tv_invoice_fee_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
