/*
 * Binds the four AppCompatTextView children of the activity_station_exit layout to fields,
 * including the view under btn_supplement_registration. inflate produces the tree and calls bind.
 * bind resolves each ID and either returns a complete binding or throws with the name of the
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/activity_station_exit
 */
public final class StationExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under btn_supplement_registration and typed AppCompatTextView, so its click handling is
   * set on a text view.
   */
  @NonNull
  public final AppCompatTextView supplementRegistrationButton;

  /**
   * Found under tv_hint1; hint2Text comes from tv_hint2.
   */
  @NonNull
  public final AppCompatTextView hint1Text;

  @NonNull
  public final AppCompatTextView hint2Text;

  /**
   * Found under tv_select_site.
   */
  @NonNull
  public final AppCompatTextView selectSiteText;

  public StationExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView supplementRegistrationButton,
      @NonNull AppCompatTextView hint1Text, @NonNull AppCompatTextView hint2Text,
      @NonNull AppCompatTextView selectSiteText) {
    this.rootView = rootView;
    this.supplementRegistrationButton = supplementRegistrationButton;
    this.hint1Text = hint1Text;
    this.hint2Text = hint2Text;
    this.selectSiteText = selectSiteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root, not parent, comes back.
    View root = inflater.inflate(R.layout.activity_station_exit, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationExitBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order supplement registration, hint1, hint2, select site. id is updated
    // before each check, so after a break it holds the failing ID.
    missingId: {
      id = R.id.btn_supplement_registration;
      AppCompatTextView supplementRegistrationButton = rootView.findViewById(id);
      if (supplementRegistrationButton == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      AppCompatTextView hint1Text = rootView.findViewById(id);
      if (hint1Text == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      AppCompatTextView hint2Text = rootView.findViewById(id);
      if (hint2Text == null) {
        break missingId;
      }

      id = R.id.tv_select_site;
      AppCompatTextView selectSiteText = rootView.findViewById(id);
      if (selectSiteText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StationExitBinding((ConstraintLayout) rootView, supplementRegistrationButton,
          hint1Text, hint2Text, selectSiteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so handlers that catch only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
