/*
 * Binds item_message, whose ConstraintLayout root also serves as the notification container, to an
 * icon and four text views. bind takes the root as clNotificationContainer without a lookup, then
 * resolves iv_notification, tv_subtitle, tv_time, tv_title and tv_type_title in that order. The
 * first absent id ends the search with a NullPointerException naming it. The inflate overloads
 * inflate the layout detached, optionally add it to a parent, and delegate to bind.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than
   * searching for it; it therefore has no missing-id case.
   */
  @NonNull
  public final ConstraintLayout clNotificationContainer;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotificationContainer, @NonNull ImageView ivNotification,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.clNotificationContainer = clNotificationContainer;
    this.ivNotification = ivNotification;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked, and once it passes, the cast at construction
      // cannot fail.
      ConstraintLayout clNotificationContainer = (ConstraintLayout) rootView;

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, clNotificationContainer,
          ivNotification, tvSubtitle, tvTime, tvTitle, tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_title but having the three ids before it reaches this point
    // with id set to R.id.tv_title, and tv_type_title is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
