/*
 * Gives typed, final access to the children of the activity_login layout. inflate creates the
 * tree, unattached by default, and bind resolves nine required children beneath the root in
 * declaration order. bind then passes them with the root to the constructor, and getRoot hands
 * that root back for display. No instance is created unless every child is present and of its
 * declared type.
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

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed EditText, so the view at et_login_psw must be an EditText or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final EditText etLoginPsw;

  /**
   * ivLoginBack and loginPswSwitch are AppCompatImageView, so a plain ImageView at either id would
   * not bind.
   */
  @NonNull
  public final AppCompatImageView ivLoginBack;

  @NonNull
  public final AppCompatImageView loginPswSwitch;

  @NonNull
  public final TextView tvGetAuthCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final AppCompatTextView tvLoginSwitch;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Kept as a bare View, so any widget class at v_top_bg is accepted.
   */
  @NonNull
  public final View vTopBg;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLoginPsw,
      @NonNull AppCompatImageView ivLoginBack, @NonNull AppCompatImageView loginPswSwitch,
      @NonNull TextView tvGetAuthCode, @NonNull TextView tvLogin, @NonNull TextView tvLoginPhone,
      @NonNull AppCompatTextView tvLoginSwitch, @NonNull TextView tvLoginTitle,
      @NonNull View vTopBg) {
    this.rootView = rootView;
    this.etLoginPsw = etLoginPsw;
    this.ivLoginBack = ivLoginBack;
    this.loginPswSwitch = loginPswSwitch;
    this.tvGetAuthCode = tvGetAuthCode;
    this.tvLogin = tvLogin;
    this.tvLoginPhone = tvLoginPhone;
    this.tvLoginSwitch = tvLoginSwitch;
    this.tvLoginTitle = tvLoginTitle;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a standalone screen: no parent and no attach, so the returned root carries no parent
   * layout params until it is added somewhere.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The flag is never forwarded to the inflater, which therefore returns the layout root rather
    // than parent; that root is what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds et_login_psw first and v_top_bg last. For example, if tv_login is absent, the first four
   * lookups succeed, id is left at R.id.tv_login, and the last four lookups are never tried.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.et_login_psw;
      EditText etLoginPsw = rootView.findViewById(id);
      if (etLoginPsw == null) {
        break missingId;
      }

      id = R.id.iv_login_back;
      AppCompatImageView ivLoginBack = rootView.findViewById(id);
      if (ivLoginBack == null) {
        break missingId;
      }

      id = R.id.login_psw_switch;
      AppCompatImageView loginPswSwitch = rootView.findViewById(id);
      if (loginPswSwitch == null) {
        break missingId;
      }

      id = R.id.tv_get_auth_code;
      TextView tvGetAuthCode = rootView.findViewById(id);
      if (tvGetAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_phone;
      TextView tvLoginPhone = rootView.findViewById(id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_switch;
      AppCompatTextView tvLoginSwitch = rootView.findViewById(id);
      if (tvLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root is cast only after all nine children resolve; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, etLoginPsw, ivLoginBack, loginPswSwitch,
          tvGetAuthCode, tvLogin, tvLoginPhone, tvLoginSwitch, tvLoginTitle, vTopBg);
    }
    // The message uses the resource name of the failing id, so the error names the child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
