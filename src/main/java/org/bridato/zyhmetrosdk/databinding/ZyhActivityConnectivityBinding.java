/*
 * Binds the zyh_activity_connectivity layout, which exposes no child views, so the binding holds
 * only its root. inflate builds the tree and passes it to bind, which checks the root for null and
 * casts it to ConstraintLayout.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityConnectivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZyhActivityConnectivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zyh_activity_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityConnectivityBinding bind(@NonNull View rootView) {
    // This is the only check because no children are looked up; a root of another type fails at
    // the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZyhActivityConnectivityBinding((ConstraintLayout) rootView);
  }
}
