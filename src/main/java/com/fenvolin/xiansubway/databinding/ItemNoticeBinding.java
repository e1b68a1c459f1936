/*
 * Binds the item_notice layout (a LinearLayout root with two LinearLayout rows and four TextViews)
 * to typed fields. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * every child by id and builds the instance, so a caller only ever gets an object whose fields are
 * all non-null. A view inflated elsewhere can be passed straight to bind.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ItemNoticeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llNoticeNext;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeNext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeNext;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llNoticeNext, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeNext, @NonNull TextView tvTime, @NonNull TextView tvTimeNext) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.llNoticeNext = llNoticeNext;
    this.tvNotice = tvNotice;
    this.tvNoticeNext = tvNoticeNext;
    this.tvTime = tvTime;
    this.tvTimeNext = tvTimeNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it supplies layout params while this
    // method controls attaching. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before the null check. Breaking out of this block therefore leaves
    // id naming the first child that was not found, and the code after the block turns it into a
    // resource name for the exception.
    missingId: {
      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_notice_next;
      LinearLayout llNoticeNext = rootView.findViewById(id);
      if (llNoticeNext == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_next;
      TextView tvNoticeNext = rootView.findViewById(id);
      if (tvNoticeNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_next;
      TextView tvTimeNext = rootView.findViewById(id);
      if (tvTimeNext == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new ItemNoticeBinding((LinearLayout) rootView, llNotice, llNoticeNext, tvNotice,
          tvNoticeNext, tvTime, tvTimeNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
