/*
 * Gives typed access to the activity_user_card layout: the exchange-code EditText, the
 * rvCardTicket list and the tvExchange TextView, under a LinearLayout root. inflate creates the
 * tree and passes it to bind. bind confirms all three children exist before constructing. The
 * instance keeps fixed references to those views for as long as it is held.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExchangeCode;

  @NonNull
  public final RecyclerView rvCardTicket;

  @NonNull
  public final TextView tvExchange;

  private ActivityUserCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExchangeCode, @NonNull RecyclerView rvCardTicket,
      @NonNull TextView tvExchange) {
    this.rootView = rootView;
    this.etExchangeCode = etExchangeCode;
    this.rvCardTicket = rvCardTicket;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in field order. If et_exchange_code and tv_exchange are both missing, the error
      // names et_exchange_code because it is looked up first.
      id = R.id.et_exchange_code;
      EditText etExchangeCode = rootView.findViewById(id);
      if (etExchangeCode == null) {
        break missingId;
      }

      id = R.id.rv_card_ticket;
      RecyclerView rvCardTicket = rootView.findViewById(id);
      if (rvCardTicket == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      return new ActivityUserCardBinding((LinearLayout) rootView, etExchangeCode, rvCardTicket,
          tvExchange);
    }
    // getResourceName turns the failing int ID into its package:type/entry name, for example
    // ending in id/tv_exchange, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
