/*
 * Inflates or wraps item_delay_announcement, a ConstraintLayout row with date and title TextViews
 * and an ImageView. inflate builds the tree and passes it to bind. bind checks date, img and title
 * in that order and builds the binding only when all three resolve. All fields are public and
 * final, so one binding per row lets callers set text and images without repeating the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_delay_announcement.
 */
public final class ItemDelayAnnouncementBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so the layout's top element must be one or binding throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  public ItemDelayAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date,
      @NonNull ImageView img,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelayAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelayAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies layout params only. addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.item_delay_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to it. For example, a layout without img stops after
    // finding date, reports img, and never searches for title.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDelayAnnouncementBinding((ConstraintLayout) rootView, date, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
