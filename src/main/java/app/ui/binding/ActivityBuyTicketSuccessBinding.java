/*
 * Typed access to the activity_buy_ticket_success layout: the root LinearLayout and the
 * acknowledge button. inflate always inflates detached and attaches the root only on request. bind
 * throws a NullPointerException naming the id when the button is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_buy_ticket_success. */
public final class ActivityBuyTicketSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnIKnow;

  private ActivityBuyTicketSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIKnow) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyTicketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyTicketSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params. Attaching is done by hand below, so asking to attach
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_buy_ticket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyTicketSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks straight to the throw, and id then names the view that was looked
    // up.
    missingId: {
      id = R.id.btn_i_know;
      TextView btnIKnow = rootView.findViewById(id);
      if (btnIKnow == null) {
        break missingId;
      }

      // The cast throws if the layout's root is not a LinearLayout.
      return new ActivityBuyTicketSuccessBinding((LinearLayout) rootView, btnIKnow);
    }
    // Turns the numeric id into its resource name so the exception message can say which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
