/*
 * Plain view binding for layout_history_footer_view, with no variables and no rebind cycle. bind
 * looks up the description text once and keeps references to it and to the root. inflate always
 * inflates detached, attaches afterwards when asked, and then hands the root to bind.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;

public final class LayoutHistoryFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvDesc;

  private LayoutHistoryFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_history_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryFooterViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root view is a LinearLayout.
    LinearLayout llEmpty = (LinearLayout) rootView;

    int id = R.id.tv_desc;
    TextView tvDesc = (TextView) rootView.findViewById(id);
    if (tvDesc == null) {
      // The numeric id is turned into its resource name, so the exception names the view that was
      // not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutHistoryFooterViewBinding((LinearLayout) rootView, llEmpty, tvDesc);
  }
}
