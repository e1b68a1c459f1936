/*
 * Binds the station-query layout: three included sub-layouts and the toolbar are each wrapped in
 * their own binding type, while two RecyclerViews and a text view are stored directly. bind
 * performs seven lookups in a fixed order, turning each included view into its nested binding
 * right after its null check, and throws a NullPointerException naming the first ID that is not
 * found. The inflate methods only produce a root and delegate to bind.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityStationQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included empty-journey layout; it is created from the view with ID
   * include_empty_journey, not from this layout's root.
   */
  @NonNull
  public final ZyhLayoutEmptyJourneyBinding includeEmptyJourney;

  @NonNull
  public final ZyhLayoutErrorBinding includeError;

  @NonNull
  public final ZyhLayoutNetworkErrorBinding includeNetworkError;

  /**
   * Two separate RecyclerViews; this class sets neither adapters nor layout managers, so the
   * owning screen must configure both before they show items.
   */
  @NonNull
  public final RecyclerView stationQueryLine;

  @NonNull
  public final RecyclerView stationQueryStation;

  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvStationTips;

  private ZyhActivityStationQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZyhLayoutEmptyJourneyBinding includeEmptyJourney,
      @NonNull ZyhLayoutErrorBinding includeError,
      @NonNull ZyhLayoutNetworkErrorBinding includeNetworkError,
      @NonNull RecyclerView stationQueryLine, @NonNull RecyclerView stationQueryStation,
      @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvStationTips) {
    this.rootView = rootView;
    this.includeEmptyJourney = includeEmptyJourney;
    this.includeError = includeError;
    this.includeNetworkError = includeNetworkError;
    this.stationQueryLine = stationQueryLine;
    this.stationQueryStation = stationQueryStation;
    this.toolBar = toolBar;
    this.tvStationTips = tvStationTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityStationQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityStationQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zyh_activity_station_query, parent, false);
    // attachToParent true with a null parent would fail on addView, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityStationQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the throw below, with id still holding the missing
    // view's ID.
    missingId: {
      id = R.id.include_empty_journey;
      View includeEmptyJourney = rootView.findViewById(id);
      if (includeEmptyJourney == null) {
        break missingId;
      }
      // Each include is bound right after its null check, so a later missing ID is reported only
      // after the earlier nested bindings were built.
      ZyhLayoutEmptyJourneyBinding binding_includeEmptyJourney = ZyhLayoutEmptyJourneyBinding.bind(includeEmptyJourney);

      id = R.id.include_error;
      View includeError = rootView.findViewById(id);
      if (includeError == null) {
        break missingId;
      }
      ZyhLayoutErrorBinding binding_includeError = ZyhLayoutErrorBinding.bind(includeError);

      id = R.id.include_network_error;
      View includeNetworkError = rootView.findViewById(id);
      if (includeNetworkError == null) {
        break missingId;
      }
      ZyhLayoutNetworkErrorBinding binding_includeNetworkError = ZyhLayoutNetworkErrorBinding.bind(includeNetworkError);

      id = R.id.station_query_line;
      RecyclerView stationQueryLine = rootView.findViewById(id);
      if (stationQueryLine == null) {
        break missingId;
      }

      id = R.id.station_query_station;
      RecyclerView stationQueryStation = rootView.findViewById(id);
      if (stationQueryStation == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

      id = R.id.tv_station_tips;
      TextView tvStationTips = rootView.findViewById(id);
      if (tvStationTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout here, so
      // a different root type fails with ClassCastException.
      return new ZyhActivityStationQueryBinding((ConstraintLayout) rootView,
          binding_includeEmptyJourney, binding_includeError, binding_includeNetworkError,
          stationQueryLine, stationQueryStation, binding_toolBar, tvStationTips);
    }
    // getResourceName converts the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
