package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds activity_login_bind.
 */
public final class ActivityLoginBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final EditText etBindPhone;

  @NonNull
  public final TextView tvGetAuthCode;

  @NonNull
  public final TextView tvSubmit;

  public ActivityLoginBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBindCode,
      @NonNull EditText etBindPhone,
      @NonNull TextView tvGetAuthCode,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
    this.tvGetAuthCode = tvGetAuthCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_bind_code;
      EditText etBindCode = rootView.findViewById(id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      EditText etBindPhone = rootView.findViewById(id);
      if (etBindPhone == null) {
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

      return new ActivityLoginBindBinding((ConstraintLayout) rootView, etBindCode, etBindPhone, tvGetAuthCode, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
