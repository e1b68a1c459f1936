/*
 * Wraps an inflated layout and hands out typed references to its background view, agree button and
 * agreement text, so callers need no lookups of their own. Callers get an instance from either
 * inflate overload, which inflates the layout and passes the root to bind. They can also call bind
 * directly on a view that already holds the layout. bind checks each required view in turn and
 * throws if any is absent, so a returned binding always has every field set.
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

public final class FamilyTicketSigningTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final AppCompatTextView agreementContent;

  public FamilyTicketSigningTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull TextView btnAgree,
      @NonNull AppCompatTextView agreementContent) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnAgree = btnAgree;
    this.agreementContent = agreementContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTicketSigningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyTicketSigningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // left false here and done by hand below, so when attachToParent is true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_family_ticket_signing_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyTicketSigningTipsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup below either continues or breaks out of this block. Reaching the return means
    // all three views were found, while breaking leaves id set to the first missing view in lookup
    // order.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      AppCompatTextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FamilyTicketSigningTipsBinding((ConstraintLayout) rootView, bgView, btnAgree,
          agreementContent);
    }
    // getResourceName turns the numeric id into its package, type and entry name, giving a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
