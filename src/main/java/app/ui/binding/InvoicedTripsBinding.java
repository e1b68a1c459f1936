/*
 * Binds the activity_invoiced_trips layout, which nests two included layouts. Their roots are
 * found by ID and wrapped in CommonEmptyBinding and ListLayoutBinding, so callers reach the
 * included children through emptyState and listLayout. bind checks three IDs in order and builds
 * the binding only if all of them are present.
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
 * 生成的视图绑定类，用于 @layout/activity_invoiced_trips
 */
public final class InvoicedTripsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child binding over the view found under include_empty.
   */
  @NonNull
  public final CommonEmptyBinding emptyState;

  /**
   * Child binding over the view found under layout_list.
   */
  @NonNull
  public final ListLayoutBinding listLayout;

  @NonNull
  public final TextView downloadTripsText;

  public InvoicedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyBinding emptyState, @NonNull ListLayoutBinding listLayout,
      @NonNull TextView downloadTripsText) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.listLayout = listLayout;
    this.downloadTripsText = downloadTripsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoiced_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included root is wrapped at once, before layout_list or tv_download_trips are looked
      // up.
      CommonEmptyBinding emptyState = CommonEmptyBinding.bind(includeEmpty);

      id = R.id.layout_list;
      View layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }
      // Same as above for the list include: it is wrapped before tv_download_trips is checked.
      ListLayoutBinding listLayout = ListLayoutBinding.bind(layoutList);

      id = R.id.tv_download_trips;
      TextView downloadTripsText = rootView.findViewById(id);
      if (downloadTripsText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new InvoicedTripsBinding((ConstraintLayout) rootView, emptyState, listLayout,
          downloadTripsText);
    }
    // Reports whichever of the three IDs was last assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
