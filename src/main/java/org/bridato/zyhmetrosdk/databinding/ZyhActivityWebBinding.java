/*
 * Binds the web-page layout: a LinearLayout root holding a nested toolbar binding and a WebView.
 * Both inflate methods end in bind, which looks up the toolbar and then the WebView, throwing a
 * NullPointerException that names the first ID it cannot find.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  /**
   * Stored as found; this class does no WebView setup such as settings or page loading.
   */
  @NonNull
  public final WebView wbContent;

  private ZyhActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull WebView wbContent) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root; the optional parent only contributes
    // layout parameters and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.zyh_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

      id = R.id.wb_content;
      WebView wbContent = rootView.findViewById(id);
      if (wbContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException at this cast.
      return new ZyhActivityWebBinding((LinearLayout) rootView, binding_toolBar, wbContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
