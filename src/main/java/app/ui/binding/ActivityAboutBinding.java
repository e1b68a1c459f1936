/*
 * Gives typed references to the views of the activity_about layout, so callers need no repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind finds each required child
 * by ID and constructs the binding, and a missing child ends construction with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/activity_about
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view found under R.id.iv_logo and typed only as View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView backupText;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final AppCompatTextView userAgreementText;

  @NonNull
  public final TextView versionText;

  public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView backupText, @NonNull AppCompatTextView protocolText,
      @NonNull AppCompatTextView userAgreementText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.backupText = backupText;
    this.protocolText = protocolText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. After a break, id therefore names the first missing
    // view, and control falls through to the throw.
    missingId: {
      id = R.id.iv_logo;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      AppCompatTextView backupText = rootView.findViewById(id);
      if (backupText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView protocolText = rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, divider, backupText,
          protocolText, userAgreementText, versionText);
    }
    // Turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
