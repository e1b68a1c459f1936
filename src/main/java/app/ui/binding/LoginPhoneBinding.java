/*
 * Binds the activity_login_phone layout to twelve typed child views: a text input, image views,
 * text views, a linear layout and plain views. inflate builds the tree and passes its root to
 * bind. bind looks the children up one by one in a fixed order and either returns an immutable
 * holder or throws, naming the first missing id. The fields are public and final, so callers read
 * them directly, and the views held never change after construction.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class LoginPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final AppCompatImageView ivAli;

  @NonNull
  public final AppCompatImageView ivLoginBack;

  @NonNull
  public final AppCompatImageView ivLoginProtocol;

  @NonNull
  public final AppCompatImageView ivWx;

  /**
   * Typed as plain View, so any view class under placeholderView satisfies the lookup, and only
   * its presence is checked.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final LinearLayout trilateralLayout;

  /**
   * Holds an AppCompatImageView, so the view with id tv_login_next must be of that type for bind
   * to succeed.
   */
  @NonNull
  public final AppCompatImageView tvLoginNext;

  @NonNull
  public final TextView tvLoginProtocol;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvTrilateral;

  @NonNull
  public final View vTopBg;

  /**
   * Only stores the references it is given; no lookup or null check happens here, and bind is
   * where presence and type are enforced.
   */
  public LoginPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLoginPhone,
      @NonNull AppCompatImageView ivAli, @NonNull AppCompatImageView ivLoginBack,
      @NonNull AppCompatImageView ivLoginProtocol, @NonNull AppCompatImageView ivWx,
      @NonNull View placeholderView, @NonNull LinearLayout trilateralLayout,
      @NonNull AppCompatImageView tvLoginNext, @NonNull TextView tvLoginProtocol,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvTrilateral, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.ivAli = ivAli;
    this.ivLoginBack = ivLoginBack;
    this.ivLoginProtocol = ivLoginProtocol;
    this.ivWx = ivWx;
    this.placeholderView = placeholderView;
    this.trilateralLayout = trilateralLayout;
    this.tvLoginNext = tvLoginNext;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvLoginTitle = tvLoginTitle;
    this.tvTrilateral = tvTrilateral;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root. When
    // attachToParent is true, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    // This call needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups follow this fixed order, and the first absent id decides the message. For example,
    // if iv_wx and v_top_bg are both missing, the break at iv_wx leaves id as R.id.iv_wx, and the
    // seven later lookups never run.
    missingId: {
      id = R.id.et_login_phone;
      // The generic result of findViewById is cast to EditText here, so a non-EditText with this
      // id throws ClassCastException instead of the missing-view error.
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_ali;
      AppCompatImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.iv_login_back;
      AppCompatImageView ivLoginBack = rootView.findViewById(id);
      if (ivLoginBack == null) {
        break missingId;
      }

      id = R.id.iv_login_protocol;
      AppCompatImageView ivLoginProtocol = rootView.findViewById(id);
      if (ivLoginProtocol == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      AppCompatImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.trilateralLayout;
      LinearLayout trilateralLayout = rootView.findViewById(id);
      if (trilateralLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_next;
      // Cast to AppCompatImageView at this assignment. A text view placed under this id would pass
      // the null check but fail the cast.
      AppCompatImageView tvLoginNext = rootView.findViewById(id);
      if (tvLoginNext == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_trilateral;
      TextView tvTrilateral = rootView.findViewById(id);
      if (tvTrilateral == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      // Like placeholderView, this is typed as plain View, so only its presence is checked.
      View vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has passed.
      return new LoginPhoneBinding((ConstraintLayout) rootView, etLoginPhone, ivAli, ivLoginBack,
          ivLoginProtocol, ivWx, placeholderView, trilateralLayout, tvLoginNext, tvLoginProtocol,
          tvLoginTitle, tvTrilateral, vTopBg);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
