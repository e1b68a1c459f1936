/*
 * Binds activity_on_site_navigation, whose ConstraintLayout root holds a single FrameLayout found
 * under web_fragment. inflate creates the tree and calls bind, which looks up that one view and
 * wraps it with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class OnSiteNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webFragment;

  public OnSiteNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webFragment) {
    this.rootView = rootView;
    this.webFragment = webFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnSiteNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnSiteNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_site_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnSiteNavigationBinding bind(@NonNull View rootView) {
    // With only one view to resolve, bind checks it directly instead of using a labeled block, but
    // throws the same NullPointerException with the resource name when the view is absent.
    int id = R.id.web_fragment;
    FrameLayout webFragment = rootView.findViewById(id);
    if (webFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new OnSiteNavigationBinding((ConstraintLayout) rootView, webFragment);
  }
}
