/*
 * Gives typed access to the activity_real_name_complete layout, whose only required child is the
 * button btGoInvoices under a LinearLayout root. inflate creates the tree and hands it to bind.
 * bind returns the binding or throws, naming the missing ID.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityRealNameCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoInvoices;

  private ActivityRealNameCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGoInvoices) {
    this.rootView = rootView;
    this.btGoInvoices = btGoInvoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_real_name_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameCompleteBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup here, so whenever control reaches the exception below, id is
    // bt_go_invoices.
    missingId: {
      id = R.id.bt_go_invoices;
      Button btGoInvoices = rootView.findViewById(id);
      if (btGoInvoices == null) {
        break missingId;
      }

      return new ActivityRealNameCompleteBinding((LinearLayout) rootView, btGoInvoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
