package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds activity_privacy_share.
 */
public final class PrivacyShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
=======
/** Typed view references for activity_privacy_share. */
public final class PrivacyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final TextView tvPrivacyShare;

<<<<<<< HEAD
  public PrivacyShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrivacyShare) {
=======
  private PrivacyShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyShare) {
>>>>>>> main
    this.rootView = rootView;
    this.tvPrivacyShare = tvPrivacyShare;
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
  public static PrivacyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static PrivacyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static PrivacyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
    View root = inflater.inflate(R.layout.activity_privacy_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privacy_share;
      TextView tvPrivacyShare = rootView.findViewById(id);
      if (tvPrivacyShare == null) {
        break missingId;
      }

<<<<<<< HEAD
      return new PrivacyShareBinding((ConstraintLayout) rootView, tvPrivacyShare);
=======
      return new PrivacyShareBinding((LinearLayout) rootView, tvPrivacyShare);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
