/*
 * Holds typed references to the line-name and station-name text views of an item layout under a
 * ConstraintLayout root. Inflation goes through the single three-argument inflate, which hands the
 * new root to bind. bind finds both text views or throws, naming the first absent id.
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

public final class MetroStationSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView stationName;

  public MetroStationSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineName, @NonNull TextView stationName) {
    this.rootView = rootView;
    this.lineName = lineName;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetroStationSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater apply that container's layout
    // parameters. attachToParent set to true is only valid with a non-null parent, since the add
    // below calls it directly.
    View root = inflater.inflate(R.layout.item_metro_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetroStationSearchItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // The line name is checked before the station name, so when both are missing the error names
    // the line-name id.
    missingId: {
      id = R.id.tv_line_name;
      TextView lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView stationName = rootView.findViewById(id);
      if (stationName == null) {
        break missingId;
      }

      return new MetroStationSearchItemBinding((ConstraintLayout) rootView, lineName, stationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
