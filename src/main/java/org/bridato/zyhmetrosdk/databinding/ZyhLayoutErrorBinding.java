/*
 * Binds the zyh_layout_error layout: a ConstraintLayout root, also exposed as llError, holding an
 * ImageView and two TextViews. inflate delegates to bind. bind checks loading_error_img,
 * tv_error_content and tv_error_refresh in that order and throws naming the first one not found.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, taken from the root by a cast in bind, so it is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final ImageView loadingErrorImg;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorRefresh;

  private ZyhLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llError, @NonNull ImageView loadingErrorImg,
      @NonNull TextView tvErrorContent, @NonNull TextView tvErrorRefresh) {
    this.rootView = rootView;
    this.llError = llError;
    this.loadingErrorImg = loadingErrorImg;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorRefresh = tvErrorRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zyh_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout llError = (ConstraintLayout) rootView;

      id = R.id.loading_error_img;
      // If a view with this ID exists but is not an ImageView, the cast throws ClassCastException
      // instead of the message below.
      ImageView loadingErrorImg = (ImageView) rootView.findViewById(id);
      if (loadingErrorImg == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = (TextView) rootView.findViewById(id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_refresh;
      TextView tvErrorRefresh = (TextView) rootView.findViewById(id);
      if (tvErrorRefresh == null) {
        break missingId;
      }

      return new ZyhLayoutErrorBinding((ConstraintLayout) rootView, llError, loadingErrorImg,
          tvErrorContent, tvErrorRefresh);
    }
    // For example, a tree with loading_error_img but no tv_error_content breaks with id =
    // R.id.tv_error_content. tv_error_refresh is then never checked, and the message names
    // tv_error_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
