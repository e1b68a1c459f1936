/*
 * Holds typed references to the views of the price query layout: the start and end station texts
 * with their arrow views, a take label, a result text and a query view. Callers either inflate the
 * layout, which hands the new root to bind, or pass an existing root straight to bind. bind looks
 * up each child in a fixed order and stops at the first absent one, so a binding object exists
 * only when every view was found.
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

public final class ActivityCarePriceQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView endStation;

  @NonNull
  public final TextView result;

  @NonNull
  public final AppCompatTextView startStation;

  @NonNull
  public final TextView take;

  @NonNull
  public final View endStationArrow;

  @NonNull
  public final View priceQuery;

  @NonNull
  public final View startStationArrow;

  public ActivityCarePriceQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView endStation, @NonNull TextView result,
      @NonNull AppCompatTextView startStation, @NonNull TextView take,
      @NonNull View endStationArrow, @NonNull View priceQuery, @NonNull View startStationArrow) {
    this.rootView = rootView;
    this.endStation = endStation;
    this.result = result;
    this.startStation = startStation;
    this.take = take;
    this.endStationArrow = endStationArrow;
    this.priceQuery = priceQuery;
    this.startStationArrow = startStationArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarePriceQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarePriceQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false because with true the inflater returns the parent, not the new root that bind needs;
    // attaching happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_care_price_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarePriceQueryBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so after a break it names the first missing view; if result is
    // absent, endStation is found, id stays at tv_price_query_result and the message reports that
    // name.
    int id;
    missingId: {
      id = R.id.tv_price_query_end_station;
      AppCompatTextView endStation = (AppCompatTextView) rootView.findViewById(id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.tv_price_query_result;
      TextView result = (TextView) rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.tv_price_query_start_station;
      AppCompatTextView startStation = (AppCompatTextView) rootView.findViewById(id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.tv_price_query_take;
      TextView take = (TextView) rootView.findViewById(id);
      if (take == null) {
        break missingId;
      }

      id = R.id.view_end_station_arrow;
      View endStationArrow = rootView.findViewById(id);
      if (endStationArrow == null) {
        break missingId;
      }

      id = R.id.view_price_query;
      View priceQuery = rootView.findViewById(id);
      if (priceQuery == null) {
        break missingId;
      }

      id = R.id.view_start_station_arrow;
      View startStationArrow = rootView.findViewById(id);
      if (startStationArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCarePriceQueryBinding((ConstraintLayout) rootView, endStation, result,
          startStation, take, endStationArrow, priceQuery, startStationArrow);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
