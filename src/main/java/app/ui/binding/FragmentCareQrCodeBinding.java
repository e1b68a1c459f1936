/*
 * Binds the fragment_care_qr_code layout to eighteen child views under a ConstraintLayout root:
 * two constraint Groups, three image views, eight text views and five plain views. The inflate
 * methods build the tree and pass its root to bind. bind resolves the ids in the order written,
 * which matches the alphabetical order of the field names, and throws a NullPointerException
 * naming the first absent id. Only a fully resolved set reaches the constructor, which stores the
 * views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class FragmentCareQrCodeBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so only text view APIs are available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView btnQrcodeError;

  /**
   * Group: its visibility is applied to each view it references; the referenced views are listed
   * in the layout, not in this class.
   */
  @NonNull
  public final Group groupPayMethod;

  /**
   * A second, separate Group, with its own set of referenced views taken from the layout.
   */
  @NonNull
  public final Group groupQrcodeError;

  @NonNull
  public final AppCompatImageView ivPayMethod;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatImageView ivQrcodeError;

  @NonNull
  public final View paymentMethodBg;

  @NonNull
  public final AppCompatTextView travelErrorHint;

  @NonNull
  public final AppCompatTextView tvPayMethod;

  @NonNull
  public final AppCompatTextView tvPayMethodReplace;

  @NonNull
  public final AppCompatTextView tvQrcodeError;

  @NonNull
  public final AppCompatTextView tvQrcodeErrorContent;

  @NonNull
  public final AppCompatTextView tvQrcodeRefresh;

  @NonNull
  public final AppCompatTextView tvQrcodeTicket;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final View viewQrBg;

  @NonNull
  public final View viewQrcodeErrorBg;

  @NonNull
  public final View viewQrcodeTicket;

  /**
   * Performs no lookups or checks; bind is the only method here that guarantees each argument was
   * actually found.
   */
  public FragmentCareQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnQrcodeError, @NonNull Group groupPayMethod,
      @NonNull Group groupQrcodeError, @NonNull AppCompatImageView ivPayMethod,
      @NonNull AppCompatImageView ivQrcode, @NonNull AppCompatImageView ivQrcodeError,
      @NonNull View paymentMethodBg, @NonNull AppCompatTextView travelErrorHint,
      @NonNull AppCompatTextView tvPayMethod, @NonNull AppCompatTextView tvPayMethodReplace,
      @NonNull AppCompatTextView tvQrcodeError, @NonNull AppCompatTextView tvQrcodeErrorContent,
      @NonNull AppCompatTextView tvQrcodeRefresh, @NonNull AppCompatTextView tvQrcodeTicket,
      @NonNull View viewPlaceholder, @NonNull View viewQrBg, @NonNull View viewQrcodeErrorBg,
      @NonNull View viewQrcodeTicket) {
    this.rootView = rootView;
    this.btnQrcodeError = btnQrcodeError;
    this.groupPayMethod = groupPayMethod;
    this.groupQrcodeError = groupQrcodeError;
    this.ivPayMethod = ivPayMethod;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeError = ivQrcodeError;
    this.paymentMethodBg = paymentMethodBg;
    this.travelErrorHint = travelErrorHint;
    this.tvPayMethod = tvPayMethod;
    this.tvPayMethodReplace = tvPayMethodReplace;
    this.tvQrcodeError = tvQrcodeError;
    this.tvQrcodeErrorContent = tvQrcodeErrorContent;
    this.tvQrcodeRefresh = tvQrcodeRefresh;
    this.tvQrcodeTicket = tvQrcodeTicket;
    this.viewPlaceholder = viewPlaceholder;
    this.viewQrBg = viewQrBg;
    this.viewQrcodeErrorBg = viewQrcodeErrorBg;
    this.viewQrcodeTicket = viewQrcodeTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root element's layout_ attributes are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent. A
    // true attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_care_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run top to bottom; with several ids missing, only the first one reached is
      // reported.
      id = R.id.btn_qrcode_error;
      AppCompatTextView btnQrcodeError = rootView.findViewById(id);
      if (btnQrcodeError == null) {
        break missingId;
      }

      id = R.id.group_pay_method;
      Group groupPayMethod = rootView.findViewById(id);
      if (groupPayMethod == null) {
        break missingId;
      }

      id = R.id.group_qrcode_error;
      Group groupQrcodeError = rootView.findViewById(id);
      if (groupQrcodeError == null) {
        break missingId;
      }

      id = R.id.iv_pay_method;
      AppCompatImageView ivPayMethod = rootView.findViewById(id);
      if (ivPayMethod == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // iv_qrcode and iv_qrcode_error are separate ids, so both must exist even though one name
      // extends the other.
      id = R.id.iv_qrcode_error;
      AppCompatImageView ivQrcodeError = rootView.findViewById(id);
      if (ivQrcodeError == null) {
        break missingId;
      }

      id = R.id.payment_method_bg;
      View paymentMethodBg = rootView.findViewById(id);
      if (paymentMethodBg == null) {
        break missingId;
      }

      id = R.id.travel_error_hint;
      AppCompatTextView travelErrorHint = rootView.findViewById(id);
      if (travelErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppCompatTextView tvPayMethod = rootView.findViewById(id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_replace;
      AppCompatTextView tvPayMethodReplace = rootView.findViewById(id);
      if (tvPayMethodReplace == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error;
      AppCompatTextView tvQrcodeError = rootView.findViewById(id);
      if (tvQrcodeError == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error_content;
      AppCompatTextView tvQrcodeErrorContent = rootView.findViewById(id);
      if (tvQrcodeErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_refresh;
      AppCompatTextView tvQrcodeRefresh = rootView.findViewById(id);
      if (tvQrcodeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_ticket;
      AppCompatTextView tvQrcodeTicket = rootView.findViewById(id);
      if (tvQrcodeTicket == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_qr_bg;
      View viewQrBg = rootView.findViewById(id);
      if (viewQrBg == null) {
        break missingId;
      }

      id = R.id.view_qrcode_error_bg;
      View viewQrcodeErrorBg = rootView.findViewById(id);
      if (viewQrcodeErrorBg == null) {
        break missingId;
      }

      id = R.id.view_qrcode_ticket;
      View viewQrcodeTicket = rootView.findViewById(id);
      if (viewQrcodeTicket == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new FragmentCareQrCodeBinding((ConstraintLayout) rootView, btnQrcodeError, groupPayMethod,
          groupQrcodeError, ivPayMethod, ivQrcode, ivQrcodeError, paymentMethodBg, travelErrorHint,
          tvPayMethod, tvPayMethodReplace, tvQrcodeError, tvQrcodeErrorContent, tvQrcodeRefresh,
          tvQrcodeTicket, viewPlaceholder, viewQrBg, viewQrcodeErrorBg, viewQrcodeTicket);
    }
    // Example: if iv_qrcode and tv_qrcode_refresh are both missing, the walk stops at iv_qrcode,
    // the fifth check, so only it is named. tv_qrcode_refresh is reported only once iv_qrcode
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
