/*
 * Wraps activity_privacy_share, whose only required child is the tv_privacy_share text view.
 * inflate produces the tree and bind checks for that child before building the binding. When the
 * child is absent, bind throws with the id's resource name instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_privacy_share. */
public final class PrivacyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyShare;

  /**
   * Reached only from bind, once the lookup has succeeded.
   */
  private PrivacyShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyShare) {
    this.rootView = rootView;
    this.tvPrivacyShare = tvPrivacyShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_share, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privacy_share;
      TextView tvPrivacyShare = rootView.findViewById(id);
      if (tvPrivacyShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PrivacyShareBinding((LinearLayout) rootView, tvPrivacyShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
