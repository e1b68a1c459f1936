/*
 * Binds the item_map_search_route layout to an object exposing its root ConstraintLayout, a
 * LabelLayout, four TextViews and a plain View. The three-argument inflate builds the tree and
 * hands it to bind. bind resolves each child by id in declaration order and either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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

import bridato.metro.xian.widget.LabelLayout;

public final class ItemMapSearchRouteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as LabelLayout, so the view under ll_map_search_route_container must be of that class
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final LabelLayout llMapSearchRouteContainer;

  @NonNull
  public final TextView tvMapSearchRouteDesc;

  @NonNull
  public final TextView tvMapSearchRouteDistance;

  @NonNull
  public final TextView tvMapSearchRouteFlag;

  @NonNull
  public final TextView tvMapSearchRouteTime;

  @NonNull
  public final View viewMapSearchRouteWalk;

  /**
   * The four TextViews are positional and interchangeable to the compiler. A swapped pair still
   * compiles and would bind, for instance, tvMapSearchRouteTime to the view found for the distance
   * id.
   */
  public ItemMapSearchRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelLayout llMapSearchRouteContainer, @NonNull TextView tvMapSearchRouteDesc,
      @NonNull TextView tvMapSearchRouteDistance, @NonNull TextView tvMapSearchRouteFlag,
      @NonNull TextView tvMapSearchRouteTime, @NonNull View viewMapSearchRouteWalk) {
    this.rootView = rootView;
    this.llMapSearchRouteContainer = llMapSearchRouteContainer;
    this.tvMapSearchRouteDesc = tvMapSearchRouteDesc;
    this.tvMapSearchRouteDistance = tvMapSearchRouteDistance;
    this.tvMapSearchRouteFlag = tvMapSearchRouteFlag;
    this.tvMapSearchRouteTime = tvMapSearchRouteTime;
    this.viewMapSearchRouteWalk = viewMapSearchRouteWalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. Attaching happens in addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_map_search_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchRouteBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_map_search_route_container;
      // Lookup order sets the reported id. If the container and desc exist but
      // tv_map_search_route_distance does not, id holds that distance id at the break, and the
      // flag, time and walk views are never searched.
      LabelLayout llMapSearchRouteContainer = rootView.findViewById(id);
      if (llMapSearchRouteContainer == null) {
        break missingId;
      }

      id = R.id.tv_map_search_route_desc;
      TextView tvMapSearchRouteDesc = rootView.findViewById(id);
      if (tvMapSearchRouteDesc == null) {
        break missingId;
      }

      id = R.id.tv_map_search_route_distance;
      TextView tvMapSearchRouteDistance = rootView.findViewById(id);
      if (tvMapSearchRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_map_search_route_flag;
      TextView tvMapSearchRouteFlag = rootView.findViewById(id);
      if (tvMapSearchRouteFlag == null) {
        break missingId;
      }

      id = R.id.tv_map_search_route_time;
      TextView tvMapSearchRouteTime = rootView.findViewById(id);
      if (tvMapSearchRouteTime == null) {
        break missingId;
      }

      id = R.id.view_map_search_route_walk;
      View viewMapSearchRouteWalk = rootView.findViewById(id);
      if (viewMapSearchRouteWalk == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown after all six lookups succeeded.
      return new ItemMapSearchRouteBinding((ConstraintLayout) rootView, llMapSearchRouteContainer,
          tvMapSearchRouteDesc, tvMapSearchRouteDistance, tvMapSearchRouteFlag, tvMapSearchRouteTime,
          viewMapSearchRouteWalk);
    }
    // getResourceName renders the numeric id as package:type/entry, so the message names the id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
