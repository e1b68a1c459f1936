/*
 * Inflates or wraps item_metro_station, a ConstraintLayout row with a LinearLayout and a
 * station-name TextView. inflate creates the view tree and passes it to bind. bind finds the two
 * children by id in order and builds the binding only when both exist, throwing with the missing
 * id's name otherwise. Fields and constructor are public, so the binding can also be built
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_metro_station.
 */
public final class ItemMetroStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.ll_line_cross, not an id named after the field. Renaming the layout id means
   * changing that lookup, while renaming this field does not.
   */
  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final TextView stationNameText;

  /**
   * Public constructor: the NonNull annotations are not checked, so direct callers must pass real
   * views.
   */
  public ItemMetroStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lineContainer,
      @NonNull TextView stationNameText) {
    this.rootView = rootView;
    this.lineContainer = lineContainer;
    this.stationNameText = stationNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetroStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetroStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.item_metro_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetroStationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out on a null reports ll_line_cross or
    // tv_station_name, whichever failed first.
    missingId: {
      id = R.id.ll_line_cross;
      LinearLayout lineContainer = rootView.findViewById(id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView stationNameText = rootView.findViewById(id);
      if (stationNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMetroStationBinding((ConstraintLayout) rootView, lineContainer, stationNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
