/*
 * Holds typed references to one route detail item: station list and station texts, two route
 * texts, two plain views, and a nested binding for an included sub-layout. Callers inflate the
 * item, which passes the new root to bind, or call bind on an existing root. bind first finds the
 * include's root and hands it to MapSearchRouteBinding.bind, then looks up the remaining children
 * in order, throwing on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ItemMapRouteDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included layout, built from the include's root view instead of a single view
   * reference.
   */
  @NonNull
  public final MapSearchRouteBinding routeMetro;

  @NonNull
  public final TextView stationList;

  @NonNull
  public final AppCompatTextView stations;

  @NonNull
  public final TextView routeTo;

  @NonNull
  public final TextView routeToIndex;

  @NonNull
  public final View guideView;

  @NonNull
  public final View routeDetailColor;

  public ItemMapRouteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapSearchRouteBinding routeMetro, @NonNull TextView stationList,
      @NonNull AppCompatTextView stations, @NonNull TextView routeTo,
      @NonNull TextView routeToIndex, @NonNull View guideView, @NonNull View routeDetailColor) {
    this.rootView = rootView;
    this.routeMetro = routeMetro;
    this.stationList = stationList;
    this.stations = stations;
    this.routeTo = routeTo;
    this.routeToIndex = routeToIndex;
    this.guideView = guideView;
    this.routeDetailColor = routeDetailColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because with true the inflater returns the parent rather than the item root
    // bind needs; attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_map_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapRouteDetailBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the exception after a break names the first child not found.
    int id;
    missingId: {
      id = R.id.include_route_metro;
      // The include is found by its own ID; this block only checks that it exists, and any further
      // checks are made inside MapSearchRouteBinding.bind.
      View includeRouteMetro = rootView.findViewById(id);
      if (includeRouteMetro == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever that bind does with the include happens
      // even if a later child of this item turns out to be missing.
      MapSearchRouteBinding routeMetro = MapSearchRouteBinding.bind(includeRouteMetro);

      id = R.id.tv_route_station_list;
      TextView stationList = (TextView) rootView.findViewById(id);
      if (stationList == null) {
        break missingId;
      }

      id = R.id.tv_route_stations;
      AppCompatTextView stations = (AppCompatTextView) rootView.findViewById(id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.tv_route_to;
      TextView routeTo = (TextView) rootView.findViewById(id);
      if (routeTo == null) {
        break missingId;
      }

      id = R.id.tv_route_to_index;
      TextView routeToIndex = (TextView) rootView.findViewById(id);
      if (routeToIndex == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.view_route_detail_color;
      View routeDetailColor = rootView.findViewById(id);
      if (routeDetailColor == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the item root is not a ConstraintLayout.
      return new ItemMapRouteDetailBinding((ConstraintLayout) rootView, routeMetro, stationList,
          stations, routeTo, routeToIndex, guideView, routeDetailColor);
    }
    // Converts the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
