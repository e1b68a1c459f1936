/*
 * Binds the item_ticket_card_bag layout and gives typed access to its nine child views: a details
 * button typed TextView, an icon image, six AppCompatTextView fields for money unit, price,
 * status, name, validity and validity time, and a plain line view. This binding has only the
 * three-argument inflate, so every caller supplies a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/item_ticket_card_bag
 */
public final class TicketCardBagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under btn_ticket_details and typed TextView.
   */
  @NonNull
  public final TextView ticketDetailsButton;

  @NonNull
  public final AppCompatImageView ticketIconImage;

  /**
   * Found under money_unit.
   */
  @NonNull
  public final AppCompatTextView moneyUnitText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView ticketNameText;

  /**
   * validityText comes from tv_validity. validityTimeText below comes from tv_validity_time, a
   * separate view.
   */
  @NonNull
  public final AppCompatTextView validityText;

  @NonNull
  public final AppCompatTextView validityTimeText;

  /**
   * Found under view_line and typed only as View.
   */
  @NonNull
  public final View lineView;

  public TicketCardBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketDetailsButton, @NonNull AppCompatImageView ticketIconImage,
      @NonNull AppCompatTextView moneyUnitText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView ticketNameText,
      @NonNull AppCompatTextView validityText, @NonNull AppCompatTextView validityTimeText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.ticketDetailsButton = ticketDetailsButton;
    this.ticketIconImage = ticketIconImage;
    this.moneyUnitText = moneyUnitText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.ticketNameText = ticketNameText;
    this.validityText = validityText;
    this.validityTimeText = validityTimeText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the real parent with attachToParent false keeps the layout params the root gets from
   * parent and leaves attaching to the caller.
   */
  @NonNull
  public static TicketCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.item_ticket_card_bag, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketCardBagBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order, and the first miss ends them. For example, if tv_status
    // is absent, the button, icon, unit and price have already been found, the error names
    // tv_status, and the remaining four IDs are never checked.
    missingId: {
      id = R.id.btn_ticket_details;
      TextView ticketDetailsButton = rootView.findViewById(id);
      if (ticketDetailsButton == null) {
        break missingId;
      }

      id = R.id.iv_ticket_icon;
      AppCompatImageView ticketIconImage = rootView.findViewById(id);
      if (ticketIconImage == null) {
        break missingId;
      }

      id = R.id.money_unit;
      AppCompatTextView moneyUnitText = rootView.findViewById(id);
      if (moneyUnitText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      AppCompatTextView ticketNameText = rootView.findViewById(id);
      if (ticketNameText == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      AppCompatTextView validityText = rootView.findViewById(id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.tv_validity_time;
      AppCompatTextView validityTimeText = rootView.findViewById(id);
      if (validityTimeText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TicketCardBagBinding((ConstraintLayout) rootView, ticketDetailsButton,
          ticketIconImage, moneyUnitText, priceText, statusText, ticketNameText, validityText,
          validityTimeText, lineView);
    }
    // Resolves the failing ID to its resource name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
