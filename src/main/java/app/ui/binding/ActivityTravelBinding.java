/*
 * Holds typed references to a travel screen: a back icon, a search text view and an AMap MapView
 * under a ConstraintLayout root. inflate builds the tree and bind resolves the three views by ID
 * in order. It returns a binding only when all are found, and otherwise throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.amap.api.maps.MapView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_travel. */
public final class ActivityTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRouteBack;

  @NonNull
  public final TextView tvTravelSearch;

  /**
   * bind only locates this map view and never calls its lifecycle methods, so the code holding the
   * binding must drive them.
   */
  @NonNull
  public final MapView map;

  private ActivityTravelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRouteBack, @NonNull TextView tvTravelSearch, @NonNull MapView map) {
    this.rootView = rootView;
    this.ivRouteBack = ivRouteBack;
    this.tvTravelSearch = tvTravelSearch;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, so the inflater returns the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_travel, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.iv_route_back;
      ImageView ivRouteBack = rootView.findViewById(id);
      if (ivRouteBack == null) {
        break missingId;
      }

      id = R.id.tv_travel_search;
      TextView tvTravelSearch = rootView.findViewById(id);
      if (tvTravelSearch == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // views were found.
      return new ActivityTravelBinding((ConstraintLayout) rootView, ivRouteBack, tvTravelSearch, map);
    }
    // If only the map is missing, the first two lookups succeed and the message ends in ":id/map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
