/*
 * Binds the zyh_activity_service_manage layout to typed fields: a nested toolbar binding and three
 * text views. Both inflate methods inflate the layout without attaching, optionally add it to the
 * parent, then call bind; bind looks up the four IDs in order, stops at the first missing one with
 * a NullPointerException naming it, and otherwise passes the results to the private constructor.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityServiceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvQrCodeAgreement;

  @NonNull
  public final TextView tvServiceClose;

  private ZyhActivityServiceManageBinding(@NonNull LinearLayout rootView,
      @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvQrCodeAgreement, @NonNull TextView tvServiceClose) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvQrCodeAgreement = tvQrCodeAgreement;
    this.tvServiceClose = tvServiceClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityServiceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityServiceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given; the parent only supplies
    // layout parameters, and attaching happens below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zyh_activity_service_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityServiceManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar found by ID is wrapped in its own binding before the remaining text views are
      // looked up.
      ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_agreement;
      TextView tvQrCodeAgreement = rootView.findViewById(id);
      if (tvQrCodeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_close;
      TextView tvServiceClose = rootView.findViewById(id);
      if (tvServiceClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with a
      // ClassCastException instead of the missing-ID error.
      return new ZyhActivityServiceManageBinding((LinearLayout) rootView, binding_toolBar,
          tvPrivacyPolicy, tvQrCodeAgreement, tvServiceClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
