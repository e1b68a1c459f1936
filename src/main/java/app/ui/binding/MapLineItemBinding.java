/*
 * Binds the item_map_line layout, a ConstraintLayout root, to a LabelLayout and three text views.
 * Only the three-argument inflate exists, so callers always pass a parent (or null) and choose
 * whether to attach. bind then looks the children up in order and throws, naming the first absent
 * id.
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

public final class MapLineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under id ll_route. The view there must be a LabelLayout, or the cast at the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final LabelLayout routeLabel;

  @NonNull
  public final TextView routeDetail;

  @NonNull
  public final TextView routeFlag;

  @NonNull
  public final TextView routeTitle;

  /**
   * Only stores the references; presence and type are checked in bind.
   */
  public MapLineItemBinding(@NonNull ConstraintLayout rootView, @NonNull LabelLayout routeLabel,
      @NonNull TextView routeDetail, @NonNull TextView routeFlag, @NonNull TextView routeTitle) {
    this.rootView = rootView;
    this.routeLabel = routeLabel;
    this.routeDetail = routeDetail;
    this.routeFlag = routeFlag;
    this.routeTitle = routeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the root is added by hand below
    // and the returned view is the inflated layout. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_map_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The order of lookups decides which id is reported. If ll_route and tv_route_title are both
    // absent, the break at ll_route leaves id as R.id.ll_route, and the later lookups are skipped.
    missingId: {
      id = R.id.ll_route;
      LabelLayout routeLabel = rootView.findViewById(id);
      if (routeLabel == null) {
        break missingId;
      }

      id = R.id.tv_route_detail;
      TextView routeDetail = rootView.findViewById(id);
      if (routeDetail == null) {
        break missingId;
      }

      id = R.id.tv_route_flag;
      TextView routeFlag = rootView.findViewById(id);
      if (routeFlag == null) {
        break missingId;
      }

      id = R.id.tv_route_title;
      TextView routeTitle = rootView.findViewById(id);
      if (routeTitle == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root and runs only after all four children have been
      // found.
      return new MapLineItemBinding((ConstraintLayout) rootView, routeLabel, routeDetail, routeFlag,
          routeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
