/*
 * Gives typed access to the activity_travel_order_list layout, exposing two included sub-layouts
 * as their own bindings rather than as raw views. bind walks twelve required ids in order. For
 * include_empty and layout_list it finds the included view and hands it to CommonEmptyBinding.bind
 * or ListLayoutBinding.bind before moving on. The root, the ten plain views and the two nested
 * bindings go to the constructor, and getRoot returns the root. Failures detected in this class
 * name only the first missing id.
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

public final class TravelOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a bare View, so any widget class at hintView is accepted.
   */
  @NonNull
  public final View hintView;

  /**
   * includeEmpty and layoutList hold bindings, not views; the included children are reached
   * through those bindings' fields.
   */
  @NonNull
  public final CommonEmptyBinding includeEmpty;

  @NonNull
  public final LinearLayout journeyMoneyLayout;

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

  /**
   * Stores the references as given with no checks; bind is the path that ensures every argument
   * was actually found.
   */
  public TravelOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View hintView,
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
  public static TravelOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place getRoot into a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root, not parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_travel_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters: each nested bind call runs right after its view is found and before the next id
   * here is searched, so anything it throws propagates before the later ids of this layout are
   * looked up.
   */
  @NonNull
  public static TravelOrderListBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.hintView;
      View hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Fetched as a plain View because only the nested binding works with its concrete type.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Reached only when include_empty was found; the nested binding, not the raw view, is what
      // the constructor receives.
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
      // Same pattern as include_empty: the view found at layout_list is replaced by its
      // ListLayoutBinding in the constructor call.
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
      // tvInvoiceTotal is cast to AppCompatTextView, so a plain TextView at tv_invoice_total fails
      // with ClassCastException rather than the missing-view message.
      AppCompatTextView tvInvoiceTotal = rootView.findViewById(id);
      if (tvInvoiceTotal == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all twelve ids resolved and both nested
      // bindings were built.
      return new TravelOrderListBinding((ConstraintLayout) rootView, hintView, binding_includeEmpty,
          journeyMoneyLayout, binding_layoutList, tvInvoiceCommit, tvInvoiceFee, tvInvoiceFeeUnit,
          tvInvoiceJourney, tvInvoiceJourneyIndex, tvInvoiceTipsIndex, tvInvoiceTipsRule,
          tvInvoiceTotal);
    }
    // Example: if hintView and include_empty resolve but journeyMoneyLayout does not, id is
    // R.id.journeyMoneyLayout here and CommonEmptyBinding.bind has already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
