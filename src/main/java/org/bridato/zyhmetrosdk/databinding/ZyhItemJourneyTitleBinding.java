/*
 * Binds the zyh_item_journey_title layout, whose root is a single TextView with no children to
 * look up, so bind only checks for null and casts.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.bridato.zyhmetrosdk.R;

public final class ZyhItemJourneyTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ZyhItemJourneyTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhItemJourneyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhItemJourneyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.zyh_item_journey_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhItemJourneyTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, and a root that is not a
    // TextView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new ZyhItemJourneyTitleBinding((TextView) rootView);
  }
}
