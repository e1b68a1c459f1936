/*
 * View binding for the custom dialog layout. bind requires a single FrameLayout container inside a
 * FrameLayout root, and the inflate overloads inflate the layout and pass it to bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

/**
 * Binding for dialog_common_custom.
 */
public final class DialogCommonCustomBinding implements ViewBinding {
  /**
   * Root cast from the bound view; passing a view that is not a FrameLayout throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  private DialogCommonCustomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, then added by hand. attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.dialog_common_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCustomBinding bind(@NonNull View rootView) {
    int id;
    // id holds the only lookup. A missing fr_container breaks out of the block and is reported by
    // name below.
    missingId: {
      id = R.id.fr_container;
      FrameLayout frContainer = rootView.findViewById(id);
      if (frContainer == null) {
        break missingId;
      }

      return new DialogCommonCustomBinding((FrameLayout) rootView, frContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
