/*
 * Binds the empty-state row of the card pack list: a ConstraintLayout root with two text views,
 * tvCardNum and tvTitle. inflate creates the row and passes it to bind, which looks up both views
 * and returns a binding only if both exist. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class RvItemMyCardPackEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvTitle;

  private RvItemMyCardPackEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCardNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCardNum = tvCardNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMyCardPackEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMyCardPackEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root. Attaching is done below, and only when attachToParent is
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_my_card_pack_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMyCardPackEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // tv_card_num is checked first, so when both views are missing the message names tv_card_num.
    missingId: {
      id = R.id.tv_card_num;
      TextView tvCardNum = rootView.findViewById(id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RvItemMyCardPackEmptyBinding((ConstraintLayout) rootView, tvCardNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
