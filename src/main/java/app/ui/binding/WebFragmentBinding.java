/*
 * Gives typed access to a web content screen rooted at a ConstraintLayout, holding a WebView, a
 * progress bar, an error text, an error background view and a ConstraintLayout Group. Only the
 * three-argument inflate is offered; it inflates the layout and passes the root to bind. bind
 * resolves the five ids in order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, so toggling this one field can show or hide several views at once.
   */
  @NonNull
  public final Group webErrorGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView webError;

  @NonNull
  public final View webErrorView;

  @NonNull
  public final WebView web;

  public WebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group webErrorGroup,
      @NonNull ProgressBar progress, @NonNull TextView webError, @NonNull View webErrorView,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.webErrorGroup = webErrorGroup;
    this.progress = progress;
    this.webError = webError;
    this.webErrorView = webErrorView;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true the root is added to
    // the parent below, so the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.group_web_error;
      // Group is a View subclass, so the same findViewById lookup locates it like any other child.
      Group webErrorGroup = rootView.findViewById(id);
      if (webErrorGroup == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_web_error;
      TextView webError = rootView.findViewById(id);
      if (webError == null) {
        break missingId;
      }

      id = R.id.view_web_error;
      View webErrorView = rootView.findViewById(id);
      if (webErrorView == null) {
        break missingId;
      }

      id = R.id.wb_content;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new WebFragmentBinding((ConstraintLayout) rootView, webErrorGroup, progress, webError,
          webErrorView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
