/*
 * Binds the share dialog layout, whose root is a RelativeLayout, to two ImageViews and two
 * LinearLayouts: ivWechatFriend, ivWechatTimeline, llShareWechatFriend and llShareWechatTimeline.
 * inflate inflates the layout without attaching it, optionally adds the root to the parent, and
 * calls bind. bind looks the four views up by id in field order and builds the binding only when
 * all are found.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWechatFriend;

  @NonNull
  public final ImageView ivWechatTimeline;

  @NonNull
  public final LinearLayout llShareWechatFriend;

  @NonNull
  public final LinearLayout llShareWechatTimeline;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWechatFriend,
      @NonNull ImageView ivWechatTimeline, @NonNull LinearLayout llShareWechatFriend,
      @NonNull LinearLayout llShareWechatTimeline) {
    this.rootView = rootView;
    this.ivWechatFriend = ivWechatFriend;
    this.ivWechatTimeline = ivWechatTimeline;
    this.llShareWechatFriend = llShareWechatFriend;
    this.llShareWechatTimeline = llShareWechatTimeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each null check jump straight to the error path. id keeps the last id
    // tried, so the message names the first absent view; for example, a missing
    // ll_share_wechat_friend is reported even though ll_share_wechat_timeline was never checked.
    missingId: {
      id = R.id.iv_wechat_friend;
      ImageView ivWechatFriend = rootView.findViewById(id);
      if (ivWechatFriend == null) {
        break missingId;
      }

      id = R.id.iv_wechat_timeline;
      ImageView ivWechatTimeline = rootView.findViewById(id);
      if (ivWechatTimeline == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat_friend;
      LinearLayout llShareWechatFriend = rootView.findViewById(id);
      if (llShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat_timeline;
      LinearLayout llShareWechatTimeline = rootView.findViewById(id);
      if (llShareWechatTimeline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogShareBinding((RelativeLayout) rootView, ivWechatFriend, ivWechatTimeline,
          llShareWechatFriend, llShareWechatTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
