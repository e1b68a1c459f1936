/*
 * Binds item_home_fun_area, whose root is a LinearLayout, exposing an icon and a label beneath it.
 * Unlike the other fields, llHomeFunBtns is not searched for: bind treats the root itself as that
 * view, so getRoot and llHomeFunBtns return the same object. The inflate overloads feed their
 * detached root into bind, and a missing iv_fun_btn or tv_fun_btn raises NullPointerException
 * naming that id.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ItemHomeFunAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunBtn;

  /**
   * Holds the same reference as rootView and is set in bind without any lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llHomeFunBtns;

  @NonNull
  public final TextView tvFunBtn;

  private ItemHomeFunAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunBtn,
      @NonNull LinearLayout llHomeFunBtns, @NonNull TextView tvFunBtn) {
    this.rootView = rootView;
    this.ivFunBtn = ivFunBtn;
    this.llHomeFunBtns = llHomeFunBtns;
    this.tvFunBtn = tvFunBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_fun_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunAreaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_fun_btn;
      ImageView ivFunBtn = rootView.findViewById(id);
      if (ivFunBtn == null) {
        break missingId;
      }

      // This cast runs before tv_fun_btn is checked, so a root that is not a LinearLayout throws
      // ClassCastException even when a later id is missing.
      LinearLayout llHomeFunBtns = (LinearLayout) rootView;

      id = R.id.tv_fun_btn;
      TextView tvFunBtn = rootView.findViewById(id);
      if (tvFunBtn == null) {
        break missingId;
      }

      return new ItemHomeFunAreaBinding((LinearLayout) rootView, ivFunBtn, llHomeFunBtns,
          tvFunBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
