/*
 * Holds typed references to the views of layout activity_bind_bank_card, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up eight child views by id in a
 * fixed order and passes them with the root to the private constructor. An instance therefore
 * exists only when every one of those views was found. A missing view stops bind with a
 * NullPointerException naming that id.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ActivityBindBankCardBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText edtBankCard;

  @NonNull
  public final EditText edtIdNo;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhoneNum;

  @NonNull
  public final LinearLayout llSelectCardType;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDiscountDes;

  private ActivityBindBankCardBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull EditText edtBankCard, @NonNull EditText edtIdNo, @NonNull EditText edtName,
      @NonNull EditText edtPhoneNum, @NonNull LinearLayout llSelectCardType,
      @NonNull TextView tvCardType, @NonNull TextView tvDiscountDes) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.edtBankCard = edtBankCard;
    this.edtIdNo = edtIdNo;
    this.edtName = edtName;
    this.edtPhoneNum = edtPhoneNum;
    this.llSelectCardType = llSelectCardType;
    this.tvCardType = tvCardType;
    this.tvDiscountDes = tvDiscountDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the layout_ attributes
    // of its top element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent, if given, only supplies layout
    // params, and the add happens below, so the inflater returns the LinearLayout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: a call with attachToParent true and a null parent fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup searches rootView and its descendants, and the order sets which id is reported.
    // For example, if both edt_id_no and tv_card_type are absent, the exception names edt_id_no.
    missingId: {
      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.edt_bank_card;
      EditText edtBankCard = rootView.findViewById(id);
      if (edtBankCard == null) {
        break missingId;
      }

      id = R.id.edt_id_no;
      EditText edtIdNo = rootView.findViewById(id);
      if (edtIdNo == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone_num;
      EditText edtPhoneNum = rootView.findViewById(id);
      if (edtPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_select_card_type;
      LinearLayout llSelectCardType = rootView.findViewById(id);
      if (llSelectCardType == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_discount_des;
      TextView tvDiscountDes = rootView.findViewById(id);
      if (tvDiscountDes == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException here, after all eight lookups succeeded.
      return new ActivityBindBankCardBinding((LinearLayout) rootView, btNext, edtBankCard, edtIdNo,
          edtName, edtPhoneNum, llSelectCardType, tvCardType, tvDiscountDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
