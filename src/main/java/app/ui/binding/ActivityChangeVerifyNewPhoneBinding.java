/*
 * Holds direct references to the views of the activity_change_verify_new_phone layout: two
 * EditText inputs and four text views under a ConstraintLayout root. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves each child id in a fixed order and either
 * returns a fully populated binding or throws. All fields are final, so a binding keeps the same
 * views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ActivityChangeVerifyNewPhoneBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etVnpCode;

  @NonNull
  public final EditText etVnpPhone;

  @NonNull
  public final AppCompatTextView tvVnpCommit;

  @NonNull
  public final AppCompatTextView tvVnpGetCode;

  @NonNull
  public final TextView tvVnpPhoneIndex;

  @NonNull
  public final AppCompatTextView tvVnpTips;

  public ActivityChangeVerifyNewPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVnpCode, @NonNull EditText etVnpPhone,
      @NonNull AppCompatTextView tvVnpCommit, @NonNull AppCompatTextView tvVnpGetCode,
      @NonNull TextView tvVnpPhoneIndex, @NonNull AppCompatTextView tvVnpTips) {
    this.rootView = rootView;
    this.etVnpCode = etVnpCode;
    this.etVnpPhone = etVnpPhone;
    this.tvVnpCommit = tvVnpCommit;
    this.tvVnpGetCode = tvVnpGetCode;
    this.tvVnpPhoneIndex = tvVnpPhoneIndex;
    this.tvVnpTips = tvVnpTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeVerifyNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_ attributes of the layout's root element,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeVerifyNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent, so
    // bind searches the right tree. Attaching is then done by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_verify_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeVerifyNewPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_vnp_code;
      EditText etVnpCode = rootView.findViewById(id);
      if (etVnpCode == null) {
        break missingId;
      }

      id = R.id.et_vnp_phone;
      EditText etVnpPhone = rootView.findViewById(id);
      if (etVnpPhone == null) {
        break missingId;
      }

      id = R.id.tv_vnp_commit;
      AppCompatTextView tvVnpCommit = rootView.findViewById(id);
      if (tvVnpCommit == null) {
        break missingId;
      }

      id = R.id.tv_vnp_get_code;
      AppCompatTextView tvVnpGetCode = rootView.findViewById(id);
      if (tvVnpGetCode == null) {
        break missingId;
      }

      id = R.id.tv_vnp_phone_index;
      TextView tvVnpPhoneIndex = rootView.findViewById(id);
      if (tvVnpPhoneIndex == null) {
        break missingId;
      }

      id = R.id.tv_vnp_tips;
      AppCompatTextView tvVnpTips = rootView.findViewById(id);
      if (tvVnpTips == null) {
        break missingId;
      }

      return new ActivityChangeVerifyNewPhoneBinding((ConstraintLayout) rootView, etVnpCode,
          etVnpPhone, tvVnpCommit, tvVnpGetCode, tvVnpPhoneIndex, tvVnpTips);
    }
    // Example: if et_vnp_code is found but et_vnp_phone is not, id still holds R.id.et_vnp_phone,
    // and getResourceName turns it into the package:id/et_vnp_phone form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
