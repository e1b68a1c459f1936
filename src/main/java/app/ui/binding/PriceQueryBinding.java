/*
 * Binds a ConstraintLayout layout with start and end station texts, their index texts, a result
 * text, a take text and one plain View. Both inflate overloads reach bind, which checks seven ids
 * in order. It throws an exception naming the first id not found, and otherwise builds the
 * binding.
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

public final class PriceQueryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * endStation, endStationIndex, startStation and startStationIndex are AppCompatTextView, while
     * resultText and takeText are plain TextView; the lookups in bind cast to these types.
     */
    @NonNull
    public final AppCompatTextView endStation;

    @NonNull
    public final AppCompatTextView endStationIndex;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final AppCompatTextView startStation;

    @NonNull
    public final AppCompatTextView startStationIndex;

    @NonNull
    public final TextView takeText;

    @NonNull
    public final View queryView;

    /**
     * Four parameters share AppCompatTextView and two share TextView, so swapping start and end
     * arguments compiles and binds the texts the wrong way round; bind passes them in this order.
     */
    public PriceQueryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView endStation,
                              @NonNull AppCompatTextView endStationIndex, @NonNull TextView resultText,
                              @NonNull AppCompatTextView startStation, @NonNull AppCompatTextView startStationIndex,
                              @NonNull TextView takeText, @NonNull View queryView) {
        this.rootView = rootView;
        this.endStation = endStation;
        this.endStationIndex = endStationIndex;
        this.resultText = resultText;
        this.startStation = startStation;
        this.startStationIndex = startStationIndex;
        this.takeText = takeText;
        this.queryView = queryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Detached inflation followed by a manual addView returns the inflated root rather than
        // the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_price_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceQueryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // End-station views are looked up before start-station ones, so when both are missing,
            // the end-station id is the one reported.
            id = R.id.tv_price_query_end_station;
            AppCompatTextView endStation = rootView.findViewById(id);
            if (endStation == null) {
                break missingId;
            }

            id = R.id.tv_price_query_end_station_index;
            AppCompatTextView endStationIndex = rootView.findViewById(id);
            if (endStationIndex == null) {
                break missingId;
            }

            id = R.id.tv_price_query_result;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tv_price_query_start_station;
            AppCompatTextView startStation = rootView.findViewById(id);
            if (startStation == null) {
                break missingId;
            }

            id = R.id.tv_price_query_start_station_index;
            AppCompatTextView startStationIndex = rootView.findViewById(id);
            if (startStationIndex == null) {
                break missingId;
            }

            id = R.id.tv_price_query_take;
            TextView takeText = rootView.findViewById(id);
            if (takeText == null) {
                break missingId;
            }

            // This is the only plain View lookup and the last one, so its absence is reported only
            // when all six text ids were found.
            id = R.id.view_price_query;
            View queryView = rootView.findViewById(id);
            if (queryView == null) {
                break missingId;
            }

            // Throws ClassCastException if the passed view is not a ConstraintLayout.
            return new PriceQueryBinding((ConstraintLayout) rootView, endStation, endStationIndex,
                    resultText, startStation, startStationIndex, takeText, queryView);
        }
        // Reached only through a break; getResourceName resolves the stored id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
