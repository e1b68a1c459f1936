/*
 * Binds the zyh_item_metro_line layout, a LinearLayout root with one required TextView,
 * tvAroundLineName. Both inflate overloads end in bind, which can also wrap a view that is already
 * inflated.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhItemMetroLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAroundLineName;

  private ZyhItemMetroLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAroundLineName) {
    this.rootView = rootView;
    this.tvAroundLineName = tvAroundLineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhItemMetroLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhItemMetroLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root layout params from parent.
    // Attaching happens in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zyh_item_metro_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhItemMetroLineBinding bind(@NonNull View rootView) {
    int id;
    // If tv_around_line_name is absent, the break skips construction and the exception names that
    // ID. A root that is not a LinearLayout throws ClassCastException instead.
    missingId: {
      id = R.id.tv_around_line_name;
      TextView tvAroundLineName = (TextView) rootView.findViewById(id);
      if (tvAroundLineName == null) {
        break missingId;
      }

      return new ZyhItemMetroLineBinding((LinearLayout) rootView, tvAroundLineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
