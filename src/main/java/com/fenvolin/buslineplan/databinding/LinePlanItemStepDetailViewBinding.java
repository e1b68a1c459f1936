/*
 * Typed view binding for line_plan_item_step_detail_view, holding the root LinearLayout and seven
 * child views. These include the walk row and its arrow that LinePlanItemStepViewBinding does not
 * have. inflate always inflates detached, optionally adds the root to the parent, and hands it to
 * bind. bind resolves each child by id in a fixed order and stops at the first one missing.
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

public final class LinePlanItemStepDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWalkArrow;

  @NonNull
  public final LinearLayout llWalk;

  @NonNull
  public final RCRelativeLayout rcContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vBottomBg;

  private LinePlanItemStepDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivWalkArrow,
      @NonNull LinearLayout llWalk, @NonNull RCRelativeLayout rcContainer,
      @NonNull TextView tvContent, @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivWalkArrow = ivWalkArrow;
    this.llWalk = llWalk;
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
  public static LinePlanItemStepDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinePlanItemStepDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than the parent. The manual
    // addView then attaches it, and throws NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.line_plan_item_step_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinePlanItemStepDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this labelled block, leaving id set to the
    // missing view's id for the error message below.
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

      id = R.id.iv_walk_arrow;
      ImageView ivWalkArrow = rootView.findViewById(id);
      if (ivWalkArrow == null) {
        break missingId;
      }

      id = R.id.ll_walk;
      LinearLayout llWalk = rootView.findViewById(id);
      if (llWalk == null) {
        break missingId;
      }

      id = R.id.rc_container;
      // findViewById is generic, so the cast happens at this assignment. A view with this id but a
      // different class throws ClassCastException rather than being reported as missing.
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

      // Reached only when all seven children were found. The root itself must be a LinearLayout.
      return new LinePlanItemStepDetailViewBinding((LinearLayout) rootView, ivArrow, ivIcon,
          ivWalkArrow, llWalk, rcContainer, tvContent, vBottomBg);
    }
    // Resolves the id to its resource name, so the NullPointerException says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
