/*
 * Wraps the inflated fragment_custom_bus layout, exposing its ConstraintLayout root and three
 * child views as final fields. Both inflate overloads funnel into bind, which can also take an
 * existing root directly. bind resolves every child before the private constructor runs, so no
 * instance is ever built with a missing view.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class FragmentCustomBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed as a plain View, so any view class under R.id.s_level passes the lookup; callers need a
   * cast for class-specific calls.
   */
  @NonNull
  public final View sLevel;

  @NonNull
  public final View statsubarPlaceholder;

  private FragmentCustomBusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull View sLevel, @NonNull View statsubarPlaceholder) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.sLevel = sLevel;
    this.statsubarPlaceholder = statsubarPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, since inflate with attachToRoot true returns the
    // parent instead of the layout root that bind needs; the parent is still passed so the root
    // receives LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_custom_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.s_level;
      View sLevel = rootView.findViewById(id);
      if (sLevel == null) {
        break missingId;
      }

      id = R.id.statsubar_placeholder;
      View statsubarPlaceholder = rootView.findViewById(id);
      if (statsubarPlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed a child view instead of the layout root.
      return new FragmentCustomBusBinding((ConstraintLayout) rootView, llEmpty, sLevel,
          statsubarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
