/*
 * Binds the item_pay_way layout, a LinearLayout root with one TextView. bind does not look
 * llContainer up by id: it uses the root view itself, so tv_pay_way is the only view whose absence
 * triggers the missing-view error.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root returned by getRoot, since bind passes the cast root for
   * both.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvPayWay;

  private ItemPayWayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvPayWay) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvPayWay = tvPayWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does, and a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when tv_pay_way exists.
      LinearLayout ll = (LinearLayout) rootView;

      // tv_pay_way is the only id this method checks, so it is the only name the missing-view
      // message can carry.
      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      // rootView and ll are the same view, so rootView and llContainer end up referring to one
      // LinearLayout.
      return new ItemPayWayBinding((LinearLayout) rootView, ll, tvPayWay);
    }
    // Only a missing tv_pay_way leads here; its id is turned into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
