/*
 * Binds the views of the layout_take_bus_qrcode layout, two plain Views, two ImageViews, two
 * nested LinearLayouts and two TextViews under a LinearLayout root, to typed fields. Either
 * inflate overload creates the tree and passes its root to bind. bind looks each child up by id in
 * a fixed order and constructs only when all eight are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root is exposed both by getRoot and as
 * llCode.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutTakeBusQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCodeRefresh;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeRefresh;

  @NonNull
  public final LinearLayout llNoticeContainer;

  @NonNull
  public final TextView tvCodeRefresh;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final View vLine;

  private LayoutTakeBusQrcodeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCodeRefresh, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llCodeRefresh,
      @NonNull LinearLayout llNoticeContainer, @NonNull TextView tvCodeRefresh,
      @NonNull TextView tvNotice, @NonNull View vLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCodeRefresh = ivCodeRefresh;
    this.ivQrcode = ivQrcode;
    this.llCode = llCode;
    this.llCodeRefresh = llCodeRefresh;
    this.llNoticeContainer = llNoticeContainer;
    this.tvCodeRefresh = tvCodeRefresh;
    this.tvNotice = tvNotice;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root. Attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_take_bus_qrcode, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Eight lookups and one root cast run in order. If iv_qrcode is missing, divider and
      // iv_code_refresh are found, id holds R.id.iv_qrcode, and the root cast and the five later
      // lookups never run.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_code_refresh;
      // A view with this id that is not an ImageView throws ClassCastException on assignment.
      ImageView ivCodeRefresh = rootView.findViewById(id);
      if (ivCodeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // Runs only after the first three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llCode = (LinearLayout) rootView;

      id = R.id.ll_code_refresh;
      LinearLayout llCodeRefresh = rootView.findViewById(id);
      if (llCodeRefresh == null) {
        break missingId;
      }

      id = R.id.ll_notice_container;
      LinearLayout llNoticeContainer = rootView.findViewById(id);
      if (llNoticeContainer == null) {
        break missingId;
      }

      id = R.id.tv_code_refresh;
      TextView tvCodeRefresh = rootView.findViewById(id);
      if (tvCodeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutTakeBusQrcodeBinding((LinearLayout) rootView, divider, ivCodeRefresh,
          ivQrcode, llCode, llCodeRefresh, llNoticeContainer, tvCodeRefresh, tvNotice, vLine);
    }
    // Only a break reaches this point. The stored id becomes a name of the form package:id/v_line
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
