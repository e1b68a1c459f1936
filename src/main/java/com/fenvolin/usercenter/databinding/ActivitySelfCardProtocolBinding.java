/*
 * Gives typed access to the activity_self_card_protocol layout: the button btnNext and the
 * checkbox cbAgreement, under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind finds both children or throws with the ID of the first one missing.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivitySelfCardProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbAgreement;

  private ActivitySelfCardProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbAgreement) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAgreement = cbAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfCardProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfCardProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the root when asked,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_card_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfCardProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySelfCardProtocolBinding((LinearLayout) rootView, btnNext, cbAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
