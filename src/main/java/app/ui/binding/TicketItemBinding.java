/*
 * Binds the views of the item_buy_tickets layout: one image and four text views under a
 * ConstraintLayout root. Inflate builds the layout, using the given parent for layout params, and
 * hands its root to bind. Bind looks up the five IDs in a fixed order and returns an immutable
 * holder, or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class TicketItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up as AppCompatImageView, so the layout element with iv_ticket must be that class or a
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final AppCompatTextView detailMoneyUnit;

  @NonNull
  public final AppCompatTextView ticketName;

  @NonNull
  public final AppCompatTextView ticketPrice;

  @NonNull
  public final AppCompatTextView ticketPurchase;

  public TicketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ticketImage, @NonNull AppCompatTextView detailMoneyUnit,
      @NonNull AppCompatTextView ticketName, @NonNull AppCompatTextView ticketPrice,
      @NonNull AppCompatTextView ticketPurchase) {
    this.rootView = rootView;
    this.ticketImage = ticketImage;
    this.detailMoneyUnit = detailMoneyUnit;
    this.ticketName = ticketName;
    this.ticketPrice = ticketPrice;
    this.ticketPurchase = ticketPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item's root, not parent. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_buy_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block. Because id is set before each lookup, a
    // missing tv_ticket_price leaves id at R.id.tv_ticket_price, and tv_ticket_purchase is never
    // searched.
    missingId: {
      id = R.id.iv_ticket;
      AppCompatImageView ticketImage = rootView.findViewById(id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.tv_detail_money_unit;
      AppCompatTextView detailMoneyUnit = rootView.findViewById(id);
      if (detailMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      AppCompatTextView ticketName = rootView.findViewById(id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      AppCompatTextView ticketPrice = rootView.findViewById(id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_purchase;
      AppCompatTextView ticketPurchase = rootView.findViewById(id);
      if (ticketPurchase == null) {
        break missingId;
      }

      // All five views were found when this line runs, so every field of the new instance is
      // non-null. The root must be a ConstraintLayout for the cast to succeed.
      return new TicketItemBinding((ConstraintLayout) rootView, ticketImage, detailMoneyUnit,
          ticketName, ticketPrice, ticketPurchase);
    }
    // Resolves the failing ID to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
