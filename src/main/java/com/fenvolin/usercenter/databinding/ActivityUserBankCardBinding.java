/*
 * Gives typed access to the activity_user_bank_card layout, whose only required child is the list
 * rvBankCard under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * returns the binding or throws, naming the missing ID.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityUserBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBankCard;

  private ActivityUserBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBankCard) {
    this.rootView = rootView;
    this.rvBankCard = rvBankCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBankCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_bank_card;
      // The RecyclerView is only located here. Adapter and layout manager are left for the caller
      // to set on the field.
      RecyclerView rvBankCard = rootView.findViewById(id);
      if (rvBankCard == null) {
        break missingId;
      }

      return new ActivityUserBankCardBinding((LinearLayout) rootView, rvBankCard);
    }
    // With a single lookup, this line is reached only when rv_bank_card is absent, so the message
    // always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
