/*
 * Binds the activity_web layout, a ConstraintLayout root with one required FrameLayout under id
 * web_fragment. inflate builds the tree and passes its root to bind, which either returns the
 * holder or throws naming web_fragment.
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

public final class WebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with id web_fragment must be a FrameLayout or a subclass, because the lookup result
   * is cast to that type.
   */
  @NonNull
  public final FrameLayout webFragment;

  public WebBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout webFragment) {
    this.rootView = rootView;
    this.webFragment = webFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the inflated layout. When attaching,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    // There is only one lookup, so whenever the block breaks, id names web_fragment.
    int id;
    missingId: {
      id = R.id.web_fragment;
      FrameLayout webFragment = rootView.findViewById(id);
      if (webFragment == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even though
      // web_fragment was found.
      return new WebBinding((ConstraintLayout) rootView, webFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
