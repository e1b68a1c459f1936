/*
 * Binds the zyh_layout_function_dialog layout, a ConstraintLayout root with eight required
 * children. These are a cancel TextView, a name TextView, and three ImageView and TextView pairs
 * tagged faq, metro and set. Both inflate overloads end in bind, which also accepts a tree
 * inflated elsewhere. bind fetches the children in field order and throws on the first one
 * missing, so a returned binding never holds a null field.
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

public final class ZyhLayoutFunctionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelFunctionDialog;

  @NonNull
  public final ImageView ivFunctionDialogFaq;

  @NonNull
  public final ImageView ivFunctionDialogMetro;

  @NonNull
  public final ImageView ivFunctionDialogSet;

  @NonNull
  public final TextView tvFunctionDialogFaq;

  @NonNull
  public final TextView tvFunctionDialogMetro;

  @NonNull
  public final TextView tvFunctionDialogSet;

  @NonNull
  public final TextView tvNameFunctionDialog;

  /**
   * Private, so instances come only from bind, after all eight lookups succeed.
   */
  private ZyhLayoutFunctionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelFunctionDialog, @NonNull ImageView ivFunctionDialogFaq,
      @NonNull ImageView ivFunctionDialogMetro, @NonNull ImageView ivFunctionDialogSet,
      @NonNull TextView tvFunctionDialogFaq, @NonNull TextView tvFunctionDialogMetro,
      @NonNull TextView tvFunctionDialogSet, @NonNull TextView tvNameFunctionDialog) {
    this.rootView = rootView;
    this.cancelFunctionDialog = cancelFunctionDialog;
    this.ivFunctionDialogFaq = ivFunctionDialogFaq;
    this.ivFunctionDialogMetro = ivFunctionDialogMetro;
    this.ivFunctionDialogSet = ivFunctionDialogSet;
    this.tvFunctionDialogFaq = tvFunctionDialogFaq;
    this.tvFunctionDialogMetro = tvFunctionDialogMetro;
    this.tvFunctionDialogSet = tvFunctionDialogSet;
    this.tvNameFunctionDialog = tvNameFunctionDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhLayoutFunctionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhLayoutFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater derive the root's layout params
    // from parent without adding it. addView below attaches it, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zyh_layout_function_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhLayoutFunctionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any null lookup jump past the constructor to the throw below, with
    // id left on the failed lookup.
    missingId: {
      id = R.id.cancel_function_dialog;
      TextView cancelFunctionDialog = (TextView) rootView.findViewById(id);
      if (cancelFunctionDialog == null) {
        break missingId;
      }

      id = R.id.iv_function_dialog_faq;
      // A found view of another type throws ClassCastException from this cast, not the
      // missing-view exception.
      ImageView ivFunctionDialogFaq = (ImageView) rootView.findViewById(id);
      if (ivFunctionDialogFaq == null) {
        break missingId;
      }

      // A tree lacking iv_function_dialog_metro breaks here with id =
      // R.id.iv_function_dialog_metro. This happens before any tv_function_dialog view is checked,
      // even if those are missing too.
      id = R.id.iv_function_dialog_metro;
      ImageView ivFunctionDialogMetro = (ImageView) rootView.findViewById(id);
      if (ivFunctionDialogMetro == null) {
        break missingId;
      }

      id = R.id.iv_function_dialog_set;
      ImageView ivFunctionDialogSet = (ImageView) rootView.findViewById(id);
      if (ivFunctionDialogSet == null) {
        break missingId;
      }

      id = R.id.tv_function_dialog_faq;
      TextView tvFunctionDialogFaq = (TextView) rootView.findViewById(id);
      if (tvFunctionDialogFaq == null) {
        break missingId;
      }

      id = R.id.tv_function_dialog_metro;
      TextView tvFunctionDialogMetro = (TextView) rootView.findViewById(id);
      if (tvFunctionDialogMetro == null) {
        break missingId;
      }

      id = R.id.tv_function_dialog_set;
      TextView tvFunctionDialogSet = (TextView) rootView.findViewById(id);
      if (tvFunctionDialogSet == null) {
        break missingId;
      }

      id = R.id.tv_name_function_dialog;
      TextView tvNameFunctionDialog = (TextView) rootView.findViewById(id);
      if (tvNameFunctionDialog == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore passes the lookups and then throws ClassCastException.
      return new ZyhLayoutFunctionDialogBinding((ConstraintLayout) rootView, cancelFunctionDialog,
          ivFunctionDialogFaq, ivFunctionDialogMetro, ivFunctionDialogSet, tvFunctionDialogFaq,
          tvFunctionDialogMetro, tvFunctionDialogSet, tvNameFunctionDialog);
    }
    // getResourceName gives the package:type/name form of the ID, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
