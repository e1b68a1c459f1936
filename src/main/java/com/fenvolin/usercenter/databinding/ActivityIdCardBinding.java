/*
 * Wraps the activity_id_card layout under a LinearLayout root and keeps its Button, two ImageViews
 * and four TextViews as final fields. Callers get an instance only through inflate or bind.
 * inflate creates the view tree and hands its root to bind, which resolves the seven children by
 * id in declaration order and throws a NullPointerException naming the first one missing.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityIdCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, so even with inflate(inflater, parent,
   * true) it is the inflated layout, not the parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btIdcardNext;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final TextView tvIdcardNegativeRemind;

  @NonNull
  public final TextView tvIdcardPositiveRemind;

  @NonNull
  public final TextView tvIdcardRemind;

  @NonNull
  public final TextView tvIdcardUploadRemind;

  private ActivityIdCardBinding(@NonNull LinearLayout rootView, @NonNull Button btIdcardNext,
      @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardFront,
      @NonNull TextView tvIdcardNegativeRemind, @NonNull TextView tvIdcardPositiveRemind,
      @NonNull TextView tvIdcardRemind, @NonNull TextView tvIdcardUploadRemind) {
    this.rootView = rootView;
    this.btIdcardNext = btIdcardNext;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.tvIdcardNegativeRemind = tvIdcardNegativeRemind;
    this.tvIdcardPositiveRemind = tvIdcardPositiveRemind;
    this.tvIdcardRemind = tvIdcardRemind;
    this.tvIdcardUploadRemind = tvIdcardUploadRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against a container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.activity_id_card, parent, false);
    // A null parent combined with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardBinding bind(@NonNull View rootView) {
    // Reassigned before every findViewById, so at a break it names the view that was not found.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw below. The
    // label does not clash with the String of the same name, because labels have a separate
    // namespace.
    missingId: {
      id = R.id.bt_idcard_next;
      Button btIdcardNext = rootView.findViewById(id);
      if (btIdcardNext == null) {
        break missingId;
      }

      id = R.id.iv_id_card_back;
      ImageView ivIdCardBack = rootView.findViewById(id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = rootView.findViewById(id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.tv_idcard_negative_remind;
      TextView tvIdcardNegativeRemind = rootView.findViewById(id);
      if (tvIdcardNegativeRemind == null) {
        break missingId;
      }

      id = R.id.tv_idcard_positive_remind;
      TextView tvIdcardPositiveRemind = rootView.findViewById(id);
      if (tvIdcardPositiveRemind == null) {
        break missingId;
      }

      id = R.id.tv_idcard_remind;
      TextView tvIdcardRemind = rootView.findViewById(id);
      if (tvIdcardRemind == null) {
        break missingId;
      }

      id = R.id.tv_idcard_upload_remind;
      TextView tvIdcardUploadRemind = rootView.findViewById(id);
      if (tvIdcardUploadRemind == null) {
        break missingId;
      }

      // The seven children are all non-null here. The cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityIdCardBinding((LinearLayout) rootView, btIdcardNext, ivIdCardBack,
          ivIdCardFront, tvIdcardNegativeRemind, tvIdcardPositiveRemind, tvIdcardRemind,
          tvIdcardUploadRemind);
    }
    // Turns the numeric id into its full resource name; for example, if tv_idcard_remind is the
    // first view missing, its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
