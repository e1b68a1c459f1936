/*
 * Binds the dialog_pay_way_select layout: a ConstraintLayout root holding an RCRelativeLayout, a
 * RecyclerView, two TextViews and a plain View. inflate creates the view tree and passes its root
 * to bind, which resolves the five children by id in a fixed order and stores them in final public
 * fields. getRoot returns the root for use by whoever shows it. A missing child stops construction
 * with a NullPointerException naming that id, so no partly filled instance can exist.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;

public final class DialogPayWaySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCRelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private DialogPayWaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCRelativeLayout rlContainer, @NonNull RecyclerView rvItems,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.rvItems = rvItems;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented inflate; the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still supplies layout
    // params; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pay_way_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWaySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip the return and fall through to the throw, with id
    // naming the view that was missing.
    missingId: {
      id = R.id.rl_container;
      // findViewById searches rootView and all its descendants, so a child found here may be
      // nested at any depth below the root.
      RCRelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // only after all five lookups succeed.
      return new DialogPayWaySelectBinding((ConstraintLayout) rootView, rlContainer, rvItems,
          tvCancel, tvTitle, vDivider);
    }
    // Converts the id left by the break into a resource name so the error shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
