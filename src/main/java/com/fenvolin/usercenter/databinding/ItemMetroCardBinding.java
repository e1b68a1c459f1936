/*
 * Binds the metro card list item: a ConstraintLayout root holding a MetroCardView and two text
 * views, each kept in a final field. inflate always routes through bind, which either returns a
 * binding with all three views present or throws naming the first missing id.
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
import com.fenvolin.xiansubway.views.MetroCardView;

public final class ItemMetroCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetroCardView metroCardView;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvTitle;

  private ItemMetroCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetroCardView metroCardView, @NonNull TextView tvCardNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.metroCardView = metroCardView;
    this.tvCardNum = tvCardNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is added to only when attachToParent is
    // true, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.item_metro_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetroCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The lookups run in field order. If both tv_card_num and tv_title are absent, only
    // tv_card_num is reported, because the first break ends the block.
    missingId: {
      id = R.id.metro_card_view;
      // findViewById casts to MetroCardView on assignment, so a view with this id of another type
      // throws ClassCastException rather than breaking out.
      MetroCardView metroCardView = rootView.findViewById(id);
      if (metroCardView == null) {
        break missingId;
      }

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

      // This cast requires the layout root to be a ConstraintLayout.
      return new ItemMetroCardBinding((ConstraintLayout) rootView, metroCardView, tvCardNum,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
