/*
 * Binds the add-bank-card footer row, whose single exposed view is its own RelativeLayout root.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class RvItemBankCardFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAddBankCard;

  private RvItemBankCardFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAddBankCard) {
    this.rootView = rootView;
    this.rlAddBankCard = rlAddBankCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBankCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBankCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_bank_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBankCardFooterBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView, and a cast of null succeeds. Without this check, bind
    // would return a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as rlAddBankCard, so both fields point to the same view.
    RelativeLayout rlAddBankCard = (RelativeLayout) rootView;

    return new RvItemBankCardFooterBinding((RelativeLayout) rootView, rlAddBankCard);
  }
}
