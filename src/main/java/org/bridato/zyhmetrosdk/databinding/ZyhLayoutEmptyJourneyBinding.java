/*
 * Binds the zyh_layout_empty_journey layout, a ConstraintLayout root with one required TextView,
 * tvNoContentError. The root is exposed both by getRoot and as the public field llEmpty. inflate
 * delegates to bind, which throws if the TextView is not found.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhLayoutEmptyJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by ID.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvNoContentError;

  private ZyhLayoutEmptyJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llEmpty, @NonNull TextView tvNoContentError) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvNoContentError = tvNoContentError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhLayoutEmptyJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhLayoutEmptyJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.zyh_layout_empty_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhLayoutEmptyJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_no_content_error;
      TextView tvNoContentError = (TextView) rootView.findViewById(id);
      if (tvNoContentError == null) {
        break missingId;
      }

      return new ZyhLayoutEmptyJourneyBinding((ConstraintLayout) rootView, llEmpty,
          tvNoContentError);
    }
    // Reached only by the break, with id left on tv_no_content_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
