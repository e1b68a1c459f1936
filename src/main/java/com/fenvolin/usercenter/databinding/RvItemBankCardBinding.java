/*
 * Binds the bank card list row, a RelativeLayout root with an icon and three text views. The root
 * itself doubles as rlBankCard, so only four children are looked up. Callers inflate through
 * either inflate overload or pass an existing row view to bind. The result is either a complete
 * binding or a NullPointerException naming the first absent id.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class RvItemBankCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlBankCard below is the same object as rootView, so getRoot() and rlBankCard refer to one
   * view.
   */
  @NonNull
  public final ImageView ivBankType;

  @NonNull
  public final RelativeLayout rlBankCard;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardType;

  private RvItemBankCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBankType,
      @NonNull RelativeLayout rlBankCard, @NonNull TextView tvBankName, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardType) {
    this.rootView = rootView;
    this.ivBankType = ivBankType;
    this.rlBankCard = rlBankCard;
    this.tvBankName = tvBankName;
    this.tvCardNo = tvCardNo;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without adding it. Attachment happens only on
    // request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBankCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The checks stop at the first missing view, in the order iv_bank_type, tv_bank_name,
    // tv_card_no, tv_card_type. id always holds the last id tried when a break happens.
    missingId: {
      id = R.id.iv_bank_type;
      ImageView ivBankType = rootView.findViewById(id);
      if (ivBankType == null) {
        break missingId;
      }

      // No lookup is done for rlBankCard: the root is cast and reused. This step can never break
      // out, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlBankCard = (RelativeLayout) rootView;

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      return new RvItemBankCardBinding((RelativeLayout) rootView, ivBankType, rlBankCard,
          tvBankName, tvCardNo, tvCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
