/*
 * Binds the dialog_set_default_pay_channel layout, which uses the same five ids and view types as
 * DialogPayWaySelectBinding under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind checks rl_container, rv_items, tv_cancel, tv_title and v_divider in that
 * order and keeps each in a final field. The first absent id ends the method with a
 * NullPointerException that names it.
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

public final class DialogSetDefaultPayChannelBinding implements ViewBinding {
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
   * Kept only as a View, so any type-specific use needs an explicit cast by the caller.
   */
  @NonNull
  public final View vDivider;

  private DialogSetDefaultPayChannelBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSetDefaultPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDefaultPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below rather than the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_default_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDefaultPayChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break from this block carries the current id to the throw below, which skips
    // construction entirely.
    missingId: {
      id = R.id.rl_container;
      // The generic findViewById casts on assignment, so a view of another type under this id
      // throws ClassCastException instead of breaking out.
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

      // Casting to ConstraintLayout fixes the root type; a layout whose root is anything else
      // fails here with ClassCastException.
      return new DialogSetDefaultPayChannelBinding((ConstraintLayout) rootView, rlContainer,
          rvItems, tvCancel, tvTitle, vDivider);
    }
    // Only a break reaches this line; the resource name of id, for example the one for tv_title if
    // that lookup failed, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
