/*
 * Inflates or wraps item_station, a ConstraintLayout row holding a line-name and a station-name
 * TextView. inflate builds the tree and defers to bind. bind looks up tv_line_name, then
 * tv_station_name, and constructs the binding only if both are present. The public constructor and
 * fields allow direct construction without those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_station.
 */
public final class ItemStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvStationName;

  /**
   * NonNull here is only an annotation, so direct construction stores whatever is passed.
   */
  public ItemStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLineName,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.tvLineName = tvLineName;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves id at that view and skips the return. A row missing
    // tv_line_name fails before tv_station_name is searched.
    missingId: {
      id = R.id.tv_line_name;
      TextView tvLineName = rootView.findViewById(id);
      if (tvLineName == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      // Both views exist; the cast still requires a ConstraintLayout root or throws
      // ClassCastException.
      return new ItemStationBinding((ConstraintLayout) rootView, tvLineName, tvStationName);
    }
    // Maps the int id back to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
