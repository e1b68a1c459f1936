/*
 * View binding for the share dialog layout. bind finds the share panel, the two icon views and the
 * cancel text under a FrameLayout root, in that order. It throws a NullPointerException naming the
 * first id it cannot find. The inflate overloads differ only in how they handle the parent and
 * attaching.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

/**
 * Binding for dialog_common_share.
 */
public final class DialogCommonShareBinding implements ViewBinding {
  /**
   * Not the same view as layoutShare: the root is a FrameLayout, while layoutShare must be a
   * ConstraintLayout found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final TextView tvCancel;

  private DialogCommonShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layoutShare, @NonNull ImageView ivWechat, @NonNull ImageView ivMoment, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutShare = layoutShare;
    this.ivWechat = ivWechat;
    this.ivMoment = ivMoment;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both iv_wechat and tv_cancel are absent, the
    // message names iv_wechat, because the block is left at the first miss.
    missingId: {
      id = R.id.layout_share;
      ConstraintLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_moment;
      ImageView ivMoment = rootView.findViewById(id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCommonShareBinding((FrameLayout) rootView, layoutShare, ivWechat, ivMoment, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
