/*
 * View binding for the fragment_line_plan_main layout, holding its root ConstraintLayout and eight
 * child views, including a MapView from the com.amap maps library. inflate always inflates without
 * attaching, adds the view to the parent only if asked, and then hands the root to bind. bind
 * looks up each required id in a fixed order and stops at the first one that is missing, throwing
 * a NullPointerException that names that resource. The binding only holds references; it observes
 * nothing and sets no content itself.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.fenvolin.buslineplan.R;

public final class FragmentLinePlanMainBinding implements ViewBinding {

    /**
     * The layout root returned by getRoot; bind casts the view it is given to ConstraintLayout, so
     * any other root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clChoosePoi;

    @NonNull
    public final LinearLayout llStationInfo;

    @NonNull
    public final LinearLayout llSubwayLineImg;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvStationInfo;

    @NonNull
    public final TextView tvSubwayLineImg;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private FragmentLinePlanMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChoosePoi, @NonNull LinearLayout llStationInfo,
            @NonNull LinearLayout llSubwayLineImg, @NonNull MapView mapView,
            @NonNull TextView tvSearch, @NonNull TextView tvStationInfo,
            @NonNull TextView tvSubwayLineImg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clChoosePoi = clChoosePoi;
        this.llStationInfo = llStationInfo;
        this.llSubwayLineImg = llSubwayLineImg;
        this.mapView = mapView;
        this.tvSearch = tvSearch;
        this.tvStationInfo = tvStationInfo;
        this.tvSubwayLineImg = tvSubwayLineImg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinePlanMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view receives no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinePlanMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent is used only for layout params, and attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_line_plan_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinePlanMainBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it identifies the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this labeled block, skipping the constructor and falling
        // through to the exception below.
        missingId: {
            id = R.id.cl_choose_poi;
            ConstraintLayout clChoosePoi = rootView.findViewById(id);
            if (clChoosePoi == null) {
                break missingId;
            }

            id = R.id.ll_station_info;
            LinearLayout llStationInfo = rootView.findViewById(id);
            if (llStationInfo == null) {
                break missingId;
            }

            id = R.id.ll_subway_line_img;
            LinearLayout llSubwayLineImg = rootView.findViewById(id);
            if (llSubwayLineImg == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_station_info;
            TextView tvStationInfo = rootView.findViewById(id);
            if (tvStationInfo == null) {
                break missingId;
            }

            id = R.id.tv_subway_line_img;
            TextView tvSubwayLineImg = rootView.findViewById(id);
            if (tvSubwayLineImg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new FragmentLinePlanMainBinding((ConstraintLayout) rootView, clChoosePoi,
                    llStationInfo, llSubwayLineImg, mapView, tvSearch, tvStationInfo,
                    tvSubwayLineImg, tvTitle);
        }
        // getResourceName turns the failing id into its full resource name, which makes the error
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
