/*
 * Gives typed access to the four text views of activity_privacy_list. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up name, phone, cert and location in
 * that order and returns a binding only when all four exist, otherwise it throws. The root is
 * private and reached only through getRoot.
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

/** Typed view references for activity_privacy_list. */
public final class PrivacyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyName;

  @NonNull
  public final TextView tvPrivacyPhone;

  @NonNull
  public final TextView tvPrivacyCert;

  @NonNull
  public final TextView tvPrivacyLocation;

  /**
   * Private, so a binding is made only through bind, after every lookup has returned a view.
   */
  private PrivacyListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyName, @NonNull TextView tvPrivacyPhone, @NonNull TextView tvPrivacyCert, @NonNull TextView tvPrivacyLocation) {
    this.rootView = rootView;
    this.tvPrivacyName = tvPrivacyName;
    this.tvPrivacyPhone = tvPrivacyPhone;
    this.tvPrivacyCert = tvPrivacyCert;
    this.tvPrivacyLocation = tvPrivacyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, if any, only shapes layout parameters, and
    // attaching happens below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when tv_privacy_cert is absent, name and phone are found, the
    // break leaves id at tv_privacy_cert, and tv_privacy_location is never searched.
    missingId: {
      id = R.id.tv_privacy_name;
      TextView tvPrivacyName = rootView.findViewById(id);
      if (tvPrivacyName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_phone;
      TextView tvPrivacyPhone = rootView.findViewById(id);
      if (tvPrivacyPhone == null) {
        break missingId;
      }

      id = R.id.tv_privacy_cert;
      TextView tvPrivacyCert = rootView.findViewById(id);
      if (tvPrivacyCert == null) {
        break missingId;
      }

      id = R.id.tv_privacy_location;
      TextView tvPrivacyLocation = rootView.findViewById(id);
      if (tvPrivacyLocation == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PrivacyListBinding((LinearLayout) rootView, tvPrivacyName, tvPrivacyPhone, tvPrivacyCert, tvPrivacyLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
