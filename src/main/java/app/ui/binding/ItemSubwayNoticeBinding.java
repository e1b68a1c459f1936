/*
 * Inflates or wraps item_subway_notice, a ConstraintLayout row with an ImageView and three
 * TextViews for date, issuer and title. inflate builds the tree and hands it to bind. bind
 * resolves img, issueDate, issuer and title in that order and builds the binding only when all
 * four resolve; the first one missing ends the search with a NullPointerException naming it. The
 * public constructor allows unchecked direct construction.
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
 * Binds item_subway_notice.
 */
public final class ItemSubwayNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Found under R.id.issueDate, whose resource name is camel case, unlike the snake-case ids in
   * the other bindings.
   */
  @NonNull
  public final TextView issueDate;

  @NonNull
  public final TextView issuer;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked: fields hold exactly what is passed, null included.
   */
  public ItemSubwayNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img,
      @NonNull TextView issueDate,
      @NonNull TextView issuer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.issueDate = issueDate;
    this.issuer = issuer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubwayNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubwayNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; addView below attaches when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subway_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubwayNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if issuer is absent, img and issueDate were
    // found, title is never searched, and issuer is named in the message.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.issueDate;
      TextView issueDate = rootView.findViewById(id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.issuer;
      TextView issuer = rootView.findViewById(id);
      if (issuer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSubwayNoticeBinding((ConstraintLayout) rootView, img, issueDate, issuer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
