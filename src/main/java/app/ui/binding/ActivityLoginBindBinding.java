/*
 * Holds typed references to a phone-binding form: phone and code inputs, a get-code view and a
 * submit view under a LinearLayout root. inflate produces the tree and hands it to bind, which
 * looks the four views up in a fixed order. It returns a complete binding or throws naming the
 * first absent ID, so holders of an instance can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_login_bind. */
public final class ActivityLoginBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBindPhone;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final TextView tvGetAuthCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after confirming all four views exist, which is why each parameter can
   * be marked non-null.
   */
  private ActivityLoginBindBinding(@NonNull LinearLayout rootView, @NonNull EditText etBindPhone, @NonNull EditText etBindCode, @NonNull TextView tvGetAuthCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBindPhone = etBindPhone;
    this.etBindCode = etBindCode;
    this.tvGetAuthCode = tvGetAuthCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters from XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false ensures bind receives the inflated root; the inflater
    // would return parent instead if attaching happened here.
    View root = inflater.inflate(R.layout.activity_login_bind, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; id then identifies exactly which view is missing for the
    // message below.
    missingId: {
      id = R.id.et_bind_phone;
      EditText etBindPhone = rootView.findViewById(id);
      if (etBindPhone == null) {
        break missingId;
      }

      id = R.id.et_bind_code;
      EditText etBindCode = rootView.findViewById(id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.tv_get_auth_code;
      TextView tvGetAuthCode = rootView.findViewById(id);
      if (tvGetAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new ActivityLoginBindBinding((LinearLayout) rootView, etBindPhone, etBindCode, tvGetAuthCode, tvSubmit);
    }
    // For example, a missing et_bind_code stops binding after et_bind_phone succeeds, and the
    // message ends in ":id/et_bind_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
