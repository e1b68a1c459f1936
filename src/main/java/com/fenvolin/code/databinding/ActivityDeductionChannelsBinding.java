/*
 * Binds layout activity_deduction_channels, whose root is a FrameLayout, to four typed fields: a
 * FloatingView from com.lzf.easyfloat, two LinearLayouts and a RecyclerView. inflate builds the
 * view tree, adds it to a parent when asked, then delegates to bind. bind finds each view by id
 * and constructs the instance only when all four exist. The first missing id ends bind with a
 * NullPointerException whose message names it.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;

public final class ActivityDeductionChannelsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingView floating;

  @NonNull
  public final LinearLayout llGoCardBag;

  @NonNull
  public final LinearLayout llGoTakeTrain;

  @NonNull
  public final RecyclerView rvChannel;

  private ActivityDeductionChannelsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingView floating, @NonNull LinearLayout llGoCardBag,
      @NonNull LinearLayout llGoTakeTrain, @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.floating = floating;
    this.llGoCardBag = llGoCardBag;
    this.llGoTakeTrain = llGoTakeTrain;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeductionChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned FrameLayout stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeductionChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the FrameLayout root rather than
    // parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_deduction_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeductionChannelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run floating, ll_go_card_bag, ll_go_take_train, then rv_channel. If floating is
      // absent, none of the later ids are checked, so only floating is reported.
      id = R.id.floating;
      FloatingView floating = rootView.findViewById(id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.ll_go_card_bag;
      LinearLayout llGoCardBag = rootView.findViewById(id);
      if (llGoCardBag == null) {
        break missingId;
      }

      id = R.id.ll_go_take_train;
      LinearLayout llGoTakeTrain = rootView.findViewById(id);
      if (llGoTakeTrain == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = rootView.findViewById(id);
      if (rvChannel == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ActivityDeductionChannelsBinding((FrameLayout) rootView, floating, llGoCardBag,
          llGoTakeTrain, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
