/*
 * Binds the dialog_city_code_select layout. inflate turns the layout into a view tree and hands
 * the ConstraintLayout root to bind. bind resolves ten required children by id: one ImageView, two
 * plain Views, three LinearLayouts and four TextViews. Binding is all or nothing: the first id
 * that yields no view aborts with a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class DialogCityCodeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so any widget with id line_two_view satisfies the binding, and bind does
   * no cast for it.
   */
  @NonNull
  public final View lineTwoView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llChengduItem;

  @NonNull
  public final LinearLayout llGuangzhouItem;

  @NonNull
  public final LinearLayout llZhengzhouItem;

  @NonNull
  public final TextView tvChengdu;

  @NonNull
  public final TextView tvGuangzhou;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhengzhou;

  /**
   * Stores the ten views and the root exactly as bind found them.
   */
  private DialogCityCodeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View lineTwoView, @NonNull View lineView,
      @NonNull LinearLayout llChengduItem, @NonNull LinearLayout llGuangzhouItem,
      @NonNull LinearLayout llZhengzhouItem, @NonNull TextView tvChengdu,
      @NonNull TextView tvGuangzhou, @NonNull TextView tvTitle, @NonNull TextView tvZhengzhou) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lineTwoView = lineTwoView;
    this.lineView = lineView;
    this.llChengduItem = llChengduItem;
    this.llGuangzhouItem = llGuangzhouItem;
    this.llZhengzhouItem = llZhengzhouItem;
    this.tvChengdu = tvChengdu;
    this.tvGuangzhou = tvGuangzhou;
    this.tvTitle = tvTitle;
    this.tvZhengzhou = tvZhengzhou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws, so callers must pass a
   * container whenever they ask for attachment.
   */
  @NonNull
  public static DialogCityCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_city_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityCodeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_two_view;
      // No cast here, unlike the typed lookups around it, so only a missing view can fail this
      // step, not a type mismatch.
      View lineTwoView = rootView.findViewById(id);
      if (lineTwoView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_chengdu_item;
      LinearLayout llChengduItem = (LinearLayout) rootView.findViewById(id);
      if (llChengduItem == null) {
        break missingId;
      }

      id = R.id.ll_guangzhou_item;
      LinearLayout llGuangzhouItem = (LinearLayout) rootView.findViewById(id);
      if (llGuangzhouItem == null) {
        break missingId;
      }

      id = R.id.ll_zhengzhou_item;
      LinearLayout llZhengzhouItem = (LinearLayout) rootView.findViewById(id);
      if (llZhengzhouItem == null) {
        break missingId;
      }

      id = R.id.tv_chengdu;
      TextView tvChengdu = (TextView) rootView.findViewById(id);
      if (tvChengdu == null) {
        break missingId;
      }

      id = R.id.tv_guangzhou;
      TextView tvGuangzhou = (TextView) rootView.findViewById(id);
      if (tvGuangzhou == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zhengzhou;
      TextView tvZhengzhou = (TextView) rootView.findViewById(id);
      if (tvZhengzhou == null) {
        break missingId;
      }

      // All ten lookups succeeded when control gets here. The root is cast last, so a root that is
      // not a ConstraintLayout fails only after its children were found.
      return new DialogCityCodeSelectBinding((ConstraintLayout) rootView, ivClose, lineTwoView,
          lineView, llChengduItem, llGuangzhouItem, llZhengzhouItem, tvChengdu, tvGuangzhou,
          tvTitle, tvZhengzhou);
    }
    // getResourceName gives the package:type/entry form. For instance, it ends in id/tv_title when
    // every lookup before tv_title succeeded but the title was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
