/*
 * Holds typed references to the change-phone screen: a phone label, a code field, a get-code view
 * and a commit view under a LinearLayout root. inflate builds the tree and hands it to bind, which
 * resolves the four views in a fixed order and either returns a fully populated binding or throws
 * naming the first absent ID. The references are final, so the binding stays tied to the tree it
 * was created from.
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

/** Typed view references for activity_change_phone. */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvCommit;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone, @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent shape the root's layout parameters while
    // keeping the returned view as the inflated root itself.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path, and id
    // still holds the ID that failed.
    missingId: {
      id = R.id.tv_phone;
      // findViewById searches this root and its descendants, so the view may sit at any depth
      // inside the layout.
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeeded; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, tvPhone, etCode, tvGetCode, tvCommit);
    }
    // For example, if only tv_get_code is missing, tv_phone and et_code resolve, id becomes
    // R.id.tv_get_code, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
