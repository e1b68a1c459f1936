/*
 * Binds the views of the layout_take_bus_exception layout, a Button, an ImageView and two
 * TextViews under a RelativeLayout root, to typed fields. The inflate overloads create the tree
 * and delegate to bind. bind resolves each child by id and builds the instance only when every
 * lookup succeeds. The root is reachable both through getRoot and as llException.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutTakeBusExceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivException;

  @NonNull
  public final RelativeLayout llException;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvExceptionTip;

  private LayoutTakeBusExceptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRetry, @NonNull ImageView ivException,
      @NonNull RelativeLayout llException, @NonNull TextView tvException,
      @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivException = ivException;
    this.llException = llException;
    this.tvException = tvException;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. parent is used only
    // for layout params and for the manual add below.
    View root = inflater.inflate(R.layout.layout_take_bus_exception, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookup order is btn_retry, iv_exception, root cast, tv_exception, tv_exception_tip. The
      // first null stops the search with id still naming it.
      id = R.id.btn_retry;
      // A view with this id that is not a Button throws ClassCastException on assignment.
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_exception;
      ImageView ivException = rootView.findViewById(id);
      if (ivException == null) {
        break missingId;
      }

      // Reached only after btn_retry and iv_exception are found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout llException = (RelativeLayout) rootView;

      id = R.id.tv_exception;
      TextView tvException = rootView.findViewById(id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_exception_tip;
      TextView tvExceptionTip = rootView.findViewById(id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      return new LayoutTakeBusExceptionBinding((RelativeLayout) rootView, btnRetry, ivException,
          llException, tvException, tvExceptionTip);
    }
    // Builds the message from the resource name of the id left by the break, such as
    // package:id/tv_exception_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
