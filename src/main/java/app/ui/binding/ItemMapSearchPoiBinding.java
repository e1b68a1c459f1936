/*
 * Binds the item_map_search_poi layout to an object exposing its root ConstraintLayout, a
 * LinearLayout, two TextViews and a plain View. The three-argument inflate builds the tree and
 * passes it to bind. bind resolves each child by id once, in declaration order, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemMapSearchPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSearchPoi;

  @NonNull
  public final TextView tvSearchPoiDesc;

  @NonNull
  public final TextView tvSearchPoiTitle;

  @NonNull
  public final View viewSearchPoiType;

  /**
   * tvSearchPoiDesc and tvSearchPoiTitle share a type, so swapping them here compiles while
   * binding each field to the other's view.
   */
  public ItemMapSearchPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSearchPoi, @NonNull TextView tvSearchPoiDesc,
      @NonNull TextView tvSearchPoiTitle, @NonNull View viewSearchPoiType) {
    this.rootView = rootView;
    this.llSearchPoi = llSearchPoi;
    this.tvSearchPoiDesc = tvSearchPoiDesc;
    this.tvSearchPoiTitle = tvSearchPoiTitle;
    this.viewSearchPoiType = viewSearchPoiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent false, the root stays detached
    // for the caller to add later, and true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_map_search_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchPoiBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // findViewById casts its result to the declared type unchecked, so a view of another class
      // under ll_search_poi would fail with ClassCastException on this assignment rather than
      // break out.
      id = R.id.ll_search_poi;
      LinearLayout llSearchPoi = rootView.findViewById(id);
      if (llSearchPoi == null) {
        break missingId;
      }

      id = R.id.tv_search_poi_desc;
      TextView tvSearchPoiDesc = rootView.findViewById(id);
      if (tvSearchPoiDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_poi_title;
      TextView tvSearchPoiTitle = rootView.findViewById(id);
      if (tvSearchPoiTitle == null) {
        break missingId;
      }

      id = R.id.view_search_poi_type;
      View viewSearchPoiType = rootView.findViewById(id);
      if (viewSearchPoiType == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new ItemMapSearchPoiBinding((ConstraintLayout) rootView, llSearchPoi, tvSearchPoiDesc,
          tvSearchPoiTitle, viewSearchPoiType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
