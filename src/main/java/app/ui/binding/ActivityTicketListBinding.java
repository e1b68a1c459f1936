/*
 * Holds a typed reference to a single RecyclerView inside a LinearLayout root. inflate builds the
 * tree and bind finds the list by ID, returning the binding or throwing with the ID's name if the
 * list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_ticket_list. */
public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound only as a view; adapter and layout manager setup happen outside this class.
   */
  @NonNull
  public final RecyclerView rvTicketList;

  private ActivityTicketListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTicketList) {
    this.rootView = rootView;
    this.rvTicketList = rvTicketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    // A null parent with attachToParent true fails at addView, so attachment needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only name rv_ticket_list when the break is taken.
      id = R.id.rv_ticket_list;
      RecyclerView rvTicketList = rootView.findViewById(id);
      if (rvTicketList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTicketListBinding((LinearLayout) rootView, rvTicketList);
    }
    // The message carries the qualified name, ending in ":id/rv_ticket_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
