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
 * Binds activity_buy_ticket_success.
 */
public final class ActivityBuyTicketSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
=======
/** Typed view references for activity_buy_ticket_success. */
public final class ActivityBuyTicketSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final TextView btnIKnow;

<<<<<<< HEAD
  public ActivityBuyTicketSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnIKnow) {
=======
  private ActivityBuyTicketSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIKnow) {
>>>>>>> main
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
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
  public static ActivityBuyTicketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static ActivityBuyTicketSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityBuyTicketSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
    View root = inflater.inflate(R.layout.activity_buy_ticket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyTicketSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_i_know;
      TextView btnIKnow = rootView.findViewById(id);
      if (btnIKnow == null) {
        break missingId;
      }

<<<<<<< HEAD
      return new ActivityBuyTicketSuccessBinding((ConstraintLayout) rootView, btnIKnow);
=======
      return new ActivityBuyTicketSuccessBinding((LinearLayout) rootView, btnIKnow);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
