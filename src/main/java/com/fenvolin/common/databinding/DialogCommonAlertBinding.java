/*
 * View binding for the common alert dialog layout. bind looks up nine required child views by id
 * and wraps them together with the root; the inflate overloads inflate the layout first and then
 * bind it. Any missing view makes bind throw a NullPointerException naming the first id not found,
 * so the layout and this class must change together.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

/**
 * Binding for dialog_common_alert.
 */
public final class DialogCommonAlertBinding implements ViewBinding {
  /**
   * The layout root. bind casts the passed view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FrameLayout frCustomContainer;

  @NonNull
  public final View vBtnLine;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final View vBtnDivider;

  @NonNull
  public final TextView tvPositive;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogCommonAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull FrameLayout frCustomContainer, @NonNull View vBtnLine, @NonNull LinearLayout llBtnContainer, @NonNull TextView tvNegative, @NonNull View vBtnDivider, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.frCustomContainer = frCustomContainer;
    this.vBtnLine = vBtnLine;
    this.llBtnContainer = llBtnContainer;
    this.tvNegative = tvNegative;
    this.vBtnDivider = vBtnDivider;
    this.tvPositive = tvPositive;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are ignored.
   */
  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards. Passing parent still lets its layout
    // params be generated, but parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out of the labeled block leaves id
    // at the first missing view. For example, if tv_content is absent, the exception names
    // tv_content and the later views are never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.fr_custom_container;
      FrameLayout frCustomContainer = rootView.findViewById(id);
      if (frCustomContainer == null) {
        break missingId;
      }

      id = R.id.v_btn_line;
      View vBtnLine = rootView.findViewById(id);
      if (vBtnLine == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = rootView.findViewById(id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.v_btn_divider;
      View vBtnDivider = rootView.findViewById(id);
      if (vBtnDivider == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      return new DialogCommonAlertBinding((LinearLayout) rootView, ivIcon, tvTitle, tvContent, frCustomContainer, vBtnLine, llBtnContainer, tvNegative, vBtnDivider, tvPositive);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
