/*
 * Typed view binding for line_plan_item_step_view, holding the root LinearLayout and five child
 * views. It matches LinePlanItemStepDetailViewBinding minus the walk row and walk arrow. Both
 * inflate overloads produce a detached root, attach it if asked, and call bind, which requires
 * every child and throws NullPointerException naming the first id that is missing.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;

public final class LinePlanItemStepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RCRelativeLayout rcContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vBottomBg;

  private LinePlanItemStepViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull RCRelativeLayout rcContainer,
      @NonNull TextView tvContent, @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rcContainer = rcContainer;
    this.tvContent = tvContent;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinePlanItemStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinePlanItemStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets this layout's own root. addView below attaches it, and
    // throws NullPointerException if parent is null but attachToParent is true.
    View root = inflater.inflate(R.layout.line_plan_item_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinePlanItemStepViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; the first null exits the block with id pointing at that view,
    // and only that one is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rc_container;
      // The generic findViewById casts at this assignment, so a view with this id but another
      // class throws ClassCastException instead of a missing-view error.
      RCRelativeLayout rcContainer = rootView.findViewById(id);
      if (rcContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = rootView.findViewById(id);
      if (vBottomBg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and fails with ClassCastException if the layout root is
      // another type.
      return new LinePlanItemStepViewBinding((LinearLayout) rootView, ivArrow, ivIcon, rcContainer,
          tvContent, vBottomBg);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
