/*
 * Binds the common empty view layout. inflate inflates it without attaching and optionally adds it
 * to the parent. bind then resolves the image and the two retry TextViews by id, in that order,
 * and returns a binding only if all three exist. The root view is cast to LinearLayout, so the
 * layout's root must be one.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryDetail;

  private CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvRetry, @NonNull TextView tvRetryDetail) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvRetryDetail = tvRetryDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into layout
    // parameters until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the
    // NullPointerException names the first missing view in lookup order. For example, if tv_retry
    // is absent, tv_retry_detail is never looked up.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_detail;
      TextView tvRetryDetail = rootView.findViewById(id);
      if (tvRetryDetail == null) {
        break missingId;
      }

      return new CommonEmptyViewBinding((LinearLayout) rootView, ivImage, tvRetry, tvRetryDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
