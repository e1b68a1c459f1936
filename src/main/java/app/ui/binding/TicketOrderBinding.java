/*
 * Holds the five text views of one item_ticket_order row: status, ticket name, number, price and
 * time. inflate builds a row and bind looks the five views up in that order. bind returns a
 * binding when all exist and otherwise throws with the first missing id's resource name. The root
 * field and the constructor are public, so a caller can read the root directly or assemble a
 * binding from views it already holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_ticket_order.
 */
public final class TicketOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Does no checks of its own, and the non-null annotations are not enforced at run time, so a
   * direct caller must pass real views.
   */
  public TicketOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTicketName,
      @NonNull TextView tvTicketNumber,
      @NonNull TextView tvTicketPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTicketName = tvTicketName;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketPrice = tvTicketPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the row the parent's layout parameters
    // without adding it; the addView below adds it only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_ticket_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, with
    // tv_ticket_price absent, status, name and number are found, the break leaves id at
    // tv_ticket_price, and tv_time is never searched.
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = rootView.findViewById(id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = rootView.findViewById(id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      TextView tvTicketPrice = rootView.findViewById(id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new TicketOrderBinding((ConstraintLayout) rootView, tvStatus, tvTicketName, tvTicketNumber, tvTicketPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
