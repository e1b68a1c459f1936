/*
 * Collects the eight views of an item layout under a ConstraintLayout root: six text views and two
 * plain background views. Creation runs through inflate, which hands the inflated root to bind, or
 * through bind alone for a root inflated elsewhere. bind resolves each id in constructor order and
 * stops at the first absent one, throwing with its resource name, so no binding is ever built with
 * a partial set of views.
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

public final class OpenedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView goScan;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View openingTimeBg;

  @NonNull
  public final TextView subCodeId;

  @NonNull
  public final TextView subCodeName;

  @NonNull
  public final TextView onTheWay;

  @NonNull
  public final TextView openingTime;

  @NonNull
  public final View subCodeBg;

  public OpenedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull TextView goScan, @NonNull View openingTimeBg, @NonNull TextView subCodeId,
      @NonNull TextView subCodeName, @NonNull TextView onTheWay, @NonNull TextView openingTime,
      @NonNull View subCodeBg) {
    this.rootView = rootView;
    this.close = close;
    this.goScan = goScan;
    this.openingTimeBg = openingTimeBg;
    this.subCodeId = subCodeId;
    this.subCodeName = subCodeName;
    this.onTheWay = onTheWay;
    this.openingTime = openingTime;
    this.subCodeBg = subCodeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached here. The manual
    // add requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenedItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // Eight lookups run in the constructor's argument order; whichever missing view comes first in
    // that order is the one reported.
    missingId: {
      id = R.id.btn_close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btn_go_scan;
      TextView goScan = rootView.findViewById(id);
      if (goScan == null) {
        break missingId;
      }

      id = R.id.opening_time_bg;
      View openingTimeBg = rootView.findViewById(id);
      if (openingTimeBg == null) {
        break missingId;
      }

      id = R.id.sub_code_id;
      TextView subCodeId = rootView.findViewById(id);
      if (subCodeId == null) {
        break missingId;
      }

      // This id has the same name as the one used in the not-opened item binding, but each search
      // is confined to the tree under its own root.
      id = R.id.sub_code_name;
      TextView subCodeName = rootView.findViewById(id);
      if (subCodeName == null) {
        break missingId;
      }

      id = R.id.tv_on_the_way;
      TextView onTheWay = rootView.findViewById(id);
      if (onTheWay == null) {
        break missingId;
      }

      id = R.id.tv_opening_time;
      TextView openingTime = rootView.findViewById(id);
      if (openingTime == null) {
        break missingId;
      }

      id = R.id.view_sub_code_bg;
      View subCodeBg = rootView.findViewById(id);
      if (subCodeBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new OpenedItemBinding((ConstraintLayout) rootView, close, goScan, openingTimeBg,
          subCodeId, subCodeName, onTheWay, openingTime, subCodeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
