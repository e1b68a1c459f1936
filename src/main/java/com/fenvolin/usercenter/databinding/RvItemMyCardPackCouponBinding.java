/*
 * Binds the coupon row of the card pack list. Its ConstraintLayout root holds a rule frame, two
 * images, an RCRelativeLayout container and nine text views, all kept as final fields. The two
 * inflate methods create the row from its layout and pass the root to bind. bind searches for the
 * thirteen children in a fixed order and only builds the binding when all are present. Otherwise
 * it throws a NullPointerException naming the first absent id, so the other twelve checks give no
 * report for that attempt.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;
import com.fenvolin.usercenter.R;

/**
 * Holds the coupon row's views for direct access, so no further lookups are needed after bind.
 */
public final class RvItemMyCardPackCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frRule;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RCRelativeLayout rcContainer;

  @NonNull
  public final TextView tvAvailableDate;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views in the same order bind finds them. A reordered argument list would still compile
   * wherever two neighbouring parameters share a type, such as the many TextViews.
   */
  private RvItemMyCardPackCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frRule, @NonNull ImageView ivIcon, @NonNull ImageView ivLogo,
      @NonNull RCRelativeLayout rcContainer, @NonNull TextView tvAvailableDate,
      @NonNull TextView tvCardNum, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvRule,
      @NonNull TextView tvRuleInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frRule = frRule;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.rcContainer = rcContainer;
    this.tvAvailableDate = tvAvailableDate;
    this.tvCardNum = tvCardNum;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvRule = tvRule;
    this.tvRuleInfo = tvRuleInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMyCardPackCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMyCardPackCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added to parent explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_my_card_pack_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMyCardPackCouponBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Thirteen checks, each leaving id set before it can break. If both fr_rule and tv_title are
    // missing, only fr_rule is reported, since the first break skips every later lookup.
    missingId: {
      id = R.id.fr_rule;
      FrameLayout frRule = rootView.findViewById(id);
      if (frRule == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rc_container;
      // The result of findViewById is cast to RCRelativeLayout on assignment. A view with this id
      // of another type throws ClassCastException rather than reaching the null check.
      RCRelativeLayout rcContainer = rootView.findViewById(id);
      if (rcContainer == null) {
        break missingId;
      }

      id = R.id.tv_available_date;
      TextView tvAvailableDate = rootView.findViewById(id);
      if (tvAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = rootView.findViewById(id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_info;
      TextView tvRuleInfo = rootView.findViewById(id);
      if (tvRuleInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RvItemMyCardPackCouponBinding((ConstraintLayout) rootView, frRule, ivIcon, ivLogo,
          rcContainer, tvAvailableDate, tvCardNum, tvDetail, tvName, tvPrice, tvPriceUnit, tvRule,
          tvRuleInfo, tvTitle);
    }
    // The message reports the resource name, not the number. For a missing tv_price it reads
    // "Missing required view with ID: " followed by the package:id/tv_price name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
