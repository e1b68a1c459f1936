/*
 * Typed view binding for line_search_indicator_item, holding a root RelativeLayout with a name
 * text and a current-tag view. inflate delegates to bind, which requires both children and throws
 * NullPointerException naming the first id missing.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;

public final class LineSearchIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vCurrentTag;

  private LineSearchIndicatorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvName, @NonNull View vCurrentTag) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vCurrentTag = vCurrentTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSearchIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSearchIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; addView then attaches it, and throws
    // NullPointerException if parent is null but attachToParent is true.
    View root = inflater.inflate(R.layout.line_search_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSearchIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the block with id set to that view, and only that one is
    // named in the error.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_current_tag;
      View vCurrentTag = rootView.findViewById(id);
      if (vCurrentTag == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout, and any other root
      // type throws ClassCastException.
      return new LineSearchIndicatorItemBinding((RelativeLayout) rootView, tvName, vCurrentTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
