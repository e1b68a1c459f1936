/*
 * Binds item_map_search_route_piece, a layout with a LinearLayout root that holds an
 * AppCompatImageView and a TextView. bind resolves the two child views by id and reuses the root
 * itself as the route container, so rootView and llRouteContainer refer to the same object. Any
 * missing child makes bind throw a NullPointerException naming the unresolved id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class MapSearchRouteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRouteMetro;

  @NonNull
  public final LinearLayout llRouteContainer;

  @NonNull
  public final TextView tvRouteName;

  public MapSearchRouteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRouteMetro, @NonNull LinearLayout llRouteContainer,
      @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.ivRouteMetro = ivRouteMetro;
    this.llRouteContainer = llRouteContainer;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout, since bind casts it once for the container and
    // once for rootView.
    View root = inflater.inflate(R.layout.item_map_search_route_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_route_metro;
      AppCompatImageView ivRouteMetro = rootView.findViewById(id);
      if (ivRouteMetro == null) {
        break missingId;
      }

      // The root layout doubles as the route container.
      LinearLayout llRouteContainer = (LinearLayout) rootView;

      // The container needs no lookup, so a failure past this point always reports tv_route_name.
      id = R.id.tv_route_name;
      TextView tvRouteName = rootView.findViewById(id);
      if (tvRouteName == null) {
        break missingId;
      }

      // The same root object is passed twice, so changes made through rootView or llRouteContainer
      // affect one and the same view.
      return new MapSearchRouteBinding((LinearLayout) rootView, ivRouteMetro, llRouteContainer,
          tvRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
