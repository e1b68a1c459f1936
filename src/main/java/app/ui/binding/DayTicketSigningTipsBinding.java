/*
 * Gives typed access to the background view and agreement text view of one inflated layout whose
 * root is a ConstraintLayout. inflate creates the view tree and hands it to bind, which looks up
 * each child by id and either builds the binding or throws an exception naming the first id it
 * could not find.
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

public final class DayTicketSigningTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreementContent;

  @NonNull
  public final View bgView;

  /**
   * Parameter order is rootView, bgView, agreementContent, which differs from the field order;
   * bind passes its arguments in this parameter order.
   */
  public DayTicketSigningTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull AppCompatTextView agreementContent) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayTicketSigningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayTicketSigningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_day_ticket_signing_tips, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayTicketSigningTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      AppCompatTextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DayTicketSigningTipsBinding((ConstraintLayout) rootView, bgView, agreementContent
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
