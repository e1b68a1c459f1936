/*
 * Collects the ten views a coupon_list_item entry exposes by id, plus two references to its
 * ConstraintLayout root: the private rootView returned by getRoot and a public root field.
 * Inflation always creates the entry detached and passes it to bind. bind fetches the ids in a
 * fixed order, casts the root partway through, and throws naming the first id it cannot find. A
 * binding is built only after every lookup has succeeded.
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

import com.fenvolin.xiansubway.views.roundcornerlayout.RCImageView;
import com.fenvolin.usercenter.R;

public final class CouponListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frRule;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final RCImageView ivCouponLogo;

  /**
   * bind sets this to the same object as rootView, so the root is also exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvAvailableDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRuleInfo;

  @NonNull
  public final TextView tvServiceRagulations;

  /**
   * Both rootView and root receive the cast root view from bind.
   */
  private CouponListItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frRule,
      @NonNull ImageView ivCouponIcon, @NonNull RCImageView ivCouponLogo,
      @NonNull ConstraintLayout root, @NonNull View shadow, @NonNull TextView tvAvailableDate,
      @NonNull TextView tvDetail, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRuleInfo, @NonNull TextView tvServiceRagulations) {
    this.rootView = rootView;
    this.frRule = frRule;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCouponLogo = ivCouponLogo;
    this.root = root;
    this.shadow = shadow;
    this.tvAvailableDate = tvAvailableDate;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRuleInfo = tvRuleInfo;
    this.tvServiceRagulations = tvServiceRagulations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the entry's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.fr_rule;
      // Assigning to a FrameLayout variable casts the result, so a view of another type with this
      // id throws ClassCastException instead of reaching the null check.
      FrameLayout frRule = rootView.findViewById(id);
      if (frRule == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = rootView.findViewById(id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_logo;
      RCImageView ivCouponLogo = rootView.findViewById(id);
      if (ivCouponLogo == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated here. A failed cast throws
      // ClassCastException before the shadow lookup and bypasses the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_available_date;
      TextView tvAvailableDate = rootView.findViewById(id);
      if (tvAvailableDate == null) {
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

      id = R.id.tv_rule_info;
      TextView tvRuleInfo = rootView.findViewById(id);
      if (tvRuleInfo == null) {
        break missingId;
      }

      // If this final lookup fails, all nine before it have already succeeded, and the error names
      // tv_service_ragulations.
      id = R.id.tv_service_ragulations;
      TextView tvServiceRagulations = rootView.findViewById(id);
      if (tvServiceRagulations == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside root, so the first and fifth
      // arguments are the same view.
      return new CouponListItemBinding((ConstraintLayout) rootView, frRule, ivCouponIcon,
          ivCouponLogo, root, shadow, tvAvailableDate, tvDetail, tvName, tvPrice, tvRuleInfo,
          tvServiceRagulations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
