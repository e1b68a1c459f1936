/*
 * Binds the activity_love_seeking_help layout to four required child views typed as plain View, so
 * bind checks only that each is present, not its class. inflate builds the tree and passes the
 * root to bind, which returns a holder or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class LoveSeekingHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever class the layout uses under view_call110 is accepted. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View viewCall110;

  @NonNull
  public final View viewCall119;

  @NonNull
  public final View viewCall120;

  @NonNull
  public final View viewCallService;

  /**
   * Only stores the references it is given; bind is the path that checks each one was found.
   */
  public LoveSeekingHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View viewCall110,
      @NonNull View viewCall119, @NonNull View viewCall120, @NonNull View viewCallService) {
    this.rootView = rootView;
    this.viewCall110 = viewCall110;
    this.viewCall119 = viewCall119;
    this.viewCall120 = viewCall120;
    this.viewCallService = viewCallService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveSeekingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveSeekingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by hand below, so the returned root is
    // always the inflated layout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_love_seeking_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveSeekingHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The first absent id ends the block. For example, if view_call119 is missing, id holds
    // R.id.view_call119 at the break, and view_call120 and view_call_service are never looked up.
    missingId: {
      id = R.id.view_call110;
      View viewCall110 = rootView.findViewById(id);
      if (viewCall110 == null) {
        break missingId;
      }

      id = R.id.view_call119;
      View viewCall119 = rootView.findViewById(id);
      if (viewCall119 == null) {
        break missingId;
      }

      id = R.id.view_call120;
      View viewCall120 = rootView.findViewById(id);
      if (viewCall120 == null) {
        break missingId;
      }

      id = R.id.view_call_service;
      View viewCallService = rootView.findViewById(id);
      if (viewCallService == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException rather
      // than the missing-view message.
      return new LoveSeekingHelpBinding((ConstraintLayout) rootView, viewCall110, viewCall119,
          viewCall120, viewCallService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
