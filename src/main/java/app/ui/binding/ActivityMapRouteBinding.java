/*
 * Holds typed references to the route screen's views: a back icon, two linear layouts, a map view,
 * a nested scroll view and a ViewPager. Callers inflate the layout, which passes the new root to
 * bind, or call bind on an existing root. bind finds each child by ID in order and throws on the
 * first missing one, naming it, so no partially filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.fenvolin.xiansubway.R;

public final class ActivityMapRouteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final LinearLayout routeContainer;

  /**
   * Only found and stored here; nothing in this class calls the map view's own methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMapRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayout routeLayout,
      @NonNull LinearLayout routeContainer, @NonNull MapView map,
      @NonNull NestedScrollView detailScroll, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.routeLayout = routeLayout;
    this.routeContainer = routeContainer;
    this.map = map;
    this.detailScroll = detailScroll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because with true the inflater would return the parent rather than the new
    // root that bind needs; attaching is done separately and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapRouteBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so that after a break it identifies the first child not found; if
    // ll_route is absent, the back icon is found and the message names ll_route.
    int id;
    missingId: {
      id = R.id.iv_route_back;
      AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_route;
      LinearLayout routeLayout = (LinearLayout) rootView.findViewById(id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.ll_route_container;
      LinearLayout routeContainer = (LinearLayout) rootView.findViewById(id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.map_route;
      MapView map = (MapView) rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.sl_route_detail;
      NestedScrollView detailScroll = (NestedScrollView) rootView.findViewById(id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.vp_route;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityMapRouteBinding((ConstraintLayout) rootView, backIcon, routeLayout,
          routeContainer, map, detailScroll, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
