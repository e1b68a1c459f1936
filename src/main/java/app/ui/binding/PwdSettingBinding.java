/*
 * Exposes typed references to a ConstraintLayout-rooted screen: a password field, an image view
 * bound as pswSwitch, confirm and skip texts, a title text and a top background view. Either
 * inflate overload builds the view tree and passes its root to bind, and bind may also wrap an
 * existing root. Each of the six ids is resolved in turn. The first one not found aborts with a
 * NullPointerException carrying its resource name, so callers never see a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class PwdSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final AppCompatImageView pswSwitch;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final View topBg;

  public PwdSettingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPwd,
      @NonNull AppCompatImageView pswSwitch, @NonNull TextView confirm,
      @NonNull TextView loginTitle, @NonNull AppCompatTextView skip, @NonNull View topBg) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.pswSwitch = pswSwitch;
    this.confirm = confirm;
    this.loginTitle = loginTitle;
    this.skip = skip;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit add below rather than by the inflater, so it
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_pwd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_psw_switch;
      // The switch is typed as AppCompatImageView and the skip text as AppCompatTextView. If the
      // layout declares plainer classes, the assignment from findViewById fails with
      // ClassCastException.
      AppCompatImageView pswSwitch = rootView.findViewById(id);
      if (pswSwitch == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new PwdSettingBinding((ConstraintLayout) rootView, etPwd, pswSwitch, confirm,
          loginTitle, skip, topBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
