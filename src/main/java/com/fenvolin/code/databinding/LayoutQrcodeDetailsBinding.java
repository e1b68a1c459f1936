/*
 * Gives typed access to the four LinearLayouts of the layout_qrcode_details layout, one of which
 * is the root itself. inflate creates the tree and calls bind. bind finds each child by id and
 * constructs the instance only when every lookup succeeds, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutQrcodeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llPayChannel;

  @NonNull
  public final LinearLayout llQrcodeDetails;

  @NonNull
  public final LinearLayout llRecord;

  private LayoutQrcodeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llPayChannel,
      @NonNull LinearLayout llQrcodeDetails, @NonNull LinearLayout llRecord) {
    this.rootView = rootView;
    this.llDiscount = llDiscount;
    this.llPayChannel = llPayChannel;
    this.llQrcodeDetails = llQrcodeDetails;
    this.llRecord = llRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so bind gets the layout root. Adding to parent happens by hand
    // below.
    View root = inflater.inflate(R.layout.layout_qrcode_details, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Order is ll_discount, ll_pay_channel, root cast, ll_record. If ll_pay_channel is missing,
      // id holds R.id.ll_pay_channel, and neither the root cast nor ll_record is reached.
      id = R.id.ll_discount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_pay_channel;
      LinearLayout llPayChannel = rootView.findViewById(id);
      if (llPayChannel == null) {
        break missingId;
      }

      // Runs only after the first two lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llQrcodeDetails = (LinearLayout) rootView;

      id = R.id.ll_record;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      return new LayoutQrcodeDetailsBinding((LinearLayout) rootView, llDiscount, llPayChannel,
          llQrcodeDetails, llRecord);
    }
    // Turns the stored id into a name of the form package:id/ll_record for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
