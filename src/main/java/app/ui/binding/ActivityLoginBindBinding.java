package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
<<<<<<< HEAD
=======
import android.widget.LinearLayout;
>>>>>>> main
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
<<<<<<< HEAD
import androidx.constraintlayout.widget.ConstraintLayout;
=======
>>>>>>> main
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

<<<<<<< HEAD
/**
 * Binds activity_login_bind.
 */
public final class ActivityLoginBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etBindCode;
=======
/** Typed view references for activity_login_bind. */
public final class ActivityLoginBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final EditText etBindPhone;

  @NonNull
<<<<<<< HEAD
=======
  public final EditText etBindCode;

  @NonNull
>>>>>>> main
  public final TextView tvGetAuthCode;

  @NonNull
  public final TextView tvSubmit;

<<<<<<< HEAD
  public ActivityLoginBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBindCode,
      @NonNull EditText etBindPhone,
      @NonNull TextView tvGetAuthCode,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
=======
  private ActivityLoginBindBinding(@NonNull LinearLayout rootView, @NonNull EditText etBindPhone, @NonNull EditText etBindCode, @NonNull TextView tvGetAuthCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBindPhone = etBindPhone;
    this.etBindCode = etBindCode;
>>>>>>> main
    this.tvGetAuthCode = tvGetAuthCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
<<<<<<< HEAD
  public ConstraintLayout getRoot() {
=======
  public LinearLayout getRoot() {
>>>>>>> main
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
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
<<<<<<< HEAD
      id = R.id.et_bind_code;
      EditText etBindCode = rootView.findViewById(id);
      if (etBindCode == null) {
        break missingId;
      }

=======
>>>>>>> main
      id = R.id.et_bind_phone;
      EditText etBindPhone = rootView.findViewById(id);
      if (etBindPhone == null) {
        break missingId;
      }

<<<<<<< HEAD
=======
      id = R.id.et_bind_code;
      EditText etBindCode = rootView.findViewById(id);
      if (etBindCode == null) {
        break missingId;
      }

>>>>>>> main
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

<<<<<<< HEAD
      return new ActivityLoginBindBinding((ConstraintLayout) rootView, etBindCode, etBindPhone, tvGetAuthCode, tvSubmit);
=======
      return new ActivityLoginBindBinding((LinearLayout) rootView, etBindPhone, etBindCode, tvGetAuthCode, tvSubmit);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
