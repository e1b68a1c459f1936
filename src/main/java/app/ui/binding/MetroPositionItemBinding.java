/*
 * Binds an item layout with two icons, a name text, a distance text and fifteen plain View
 * elements to typed fields. inflate builds the layout, attaches it only when asked, and passes it
 * to bind. bind looks up nineteen ids in a fixed order and stops at the first one not found,
 * throwing an exception that names it. Otherwise it passes every view to the constructor in the
 * constructor's parameter order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class MetroPositionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView nameText;

    /**
     * Set from the constructor parameter metroPositionMainLeft, which bind fills from
     * iv_metro_position_main_left.
     */
    @NonNull
    public final ImageView mainLeftIcon;

    /**
     * Set from metroPositionMainRight, which bind looks up as iv_metro_position_main_right.
     */
    @NonNull
    public final ImageView mainRightIcon;

    @NonNull
    public final View bgTop;

    /**
     * leftBottom, leftTop, rightBottom and rightTop each map to the matching view_metro_position_
     * id, but the constructor takes them in different positions: the left pair right after bgTop,
     * the right pair after the numbered views.
     */
    @NonNull
    public final View leftBottom;

    @NonNull
    public final View leftTop;

    @NonNull
    public final View rightBottom;

    @NonNull
    public final View metroMainLeft1;

    @NonNull
    public final View metroMainLeft2;

    @NonNull
    public final View metroMainLeft3;

    @NonNull
    public final View metroMainRight1;

    @NonNull
    public final View metroMainRight2;

    @NonNull
    public final View metroMainRight3;

    /**
     * This is the View found at view_metro_position_main_left, distinct from mainLeftIcon, which
     * is the ImageView at iv_metro_position_main_left.
     */
    @NonNull
    public final View mainLeftView;

    @NonNull
    public final View mainRightView;

    @NonNull
    public final View rightTop;

    @NonNull
    public final View stationLeft;

    @NonNull
    public final View stationRight;

    /**
     * Parameter order is not field order: the two ImageViews come first, then the texts, then the
     * Views in the order bind finds them. Fifteen parameters share the View type, so two swapped
     * arguments compile and bind the wrong views without any error.
     */
    public MetroPositionItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView metroPositionMainLeft,
                                     @NonNull ImageView metroPositionMainRight,
                                     @NonNull TextView distanceText, @NonNull TextView nameText,
                                     @NonNull View bgTop, @NonNull View leftBottom,
                                     @NonNull View leftTop,
                                     @NonNull View mainLeftView,
                                     @NonNull View mainRightView,
                                     @NonNull View metroMainLeft1, @NonNull View metroMainLeft2,
                                     @NonNull View metroMainLeft3, @NonNull View metroMainRight1,
                                     @NonNull View metroMainRight2,
                                     @NonNull View metroMainRight3,
                                     @NonNull View rightBottom,
                                     @NonNull View rightTop,
                                     @NonNull View stationLeft,
                                     @NonNull View stationRight) {
        this.rootView = rootView;
        // The constructor parameter names carry a metroPosition prefix that the fields drop; the
        // mapping is made by these assignments, not by name.
        this.mainLeftIcon = metroPositionMainLeft;
        this.mainRightIcon = metroPositionMainRight;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.bgTop = bgTop;
        this.leftBottom = leftBottom;
        this.leftTop = leftTop;
        this.rightBottom = rightBottom;
        this.metroMainLeft1 = metroMainLeft1;
        this.metroMainLeft2 = metroMainLeft2;
        this.metroMainLeft3 = metroMainLeft3;
        this.metroMainRight1 = metroMainRight1;
        this.metroMainRight2 = metroMainRight2;
        this.metroMainRight3 = metroMainRight3;
        this.mainLeftView = mainLeftView;
        this.mainRightView = mainRightView;
        this.rightTop = rightTop;
        this.stationLeft = stationLeft;
        this.stationRight = stationRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetroPositionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // As in the other bindings, the parent only supplies layout params; attaching is a
        // separate step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_metro_position_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetroPositionItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_metro_position_main_left;
            // The ImageView lookups run first, so a missing icon is reported before any text or
            // View id is checked.
            ImageView metroPositionMainLeft = rootView.findViewById(id);
            if (metroPositionMainLeft == null) {
                break missingId;
            }

            id = R.id.iv_metro_position_main_right;
            ImageView metroPositionMainRight = rootView.findViewById(id);
            if (metroPositionMainRight == null) {
                break missingId;
            }

            id = R.id.tv_metro_position_distance;
            // Assigning to TextView casts the found view, so a view of another class under this id
            // throws ClassCastException instead of taking the missing-id path.
            TextView distanceText = rootView.findViewById(id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.tv_metro_position_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.view_metro_position_bg_top;
            View bgTop = rootView.findViewById(id);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.view_metro_position_left_bottom;
            View leftBottom = rootView.findViewById(id);
            if (leftBottom == null) {
                break missingId;
            }

            id = R.id.view_metro_position_left_top;
            View leftTop = rootView.findViewById(id);
            if (leftTop == null) {
                break missingId;
            }

            // view_metro_position_main_left and view_metro_position_main_right are separate ids
            // from the iv_ ones above, and both pairs must exist in the layout.
            id = R.id.view_metro_position_main_left;
            View mainLeftView = rootView.findViewById(id);
            if (mainLeftView == null) {
                break missingId;
            }

            id = R.id.view_metro_position_main_right;
            View mainRightView = rootView.findViewById(id);
            if (mainRightView == null) {
                break missingId;
            }

            // The numbered Views are looked up in ascending order, all left ones before the right
            // ones; the first absent one is the one reported.
            id = R.id.view_metro_position_metro_main_left1;
            View metroMainLeft1 = rootView.findViewById(id);
            if (metroMainLeft1 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_metro_main_left2;
            View metroMainLeft2 = rootView.findViewById(id);
            if (metroMainLeft2 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_metro_main_left3;
            View metroMainLeft3 = rootView.findViewById(id);
            if (metroMainLeft3 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_metro_main_right1;
            View metroMainRight1 = rootView.findViewById(id);
            if (metroMainRight1 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_metro_main_right2;
            View metroMainRight2 = rootView.findViewById(id);
            if (metroMainRight2 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_metro_main_right3;
            View metroMainRight3 = rootView.findViewById(id);
            if (metroMainRight3 == null) {
                break missingId;
            }

            id = R.id.view_metro_position_right_bottom;
            View rightBottom = rootView.findViewById(id);
            if (rightBottom == null) {
                break missingId;
            }

            id = R.id.view_metro_position_right_top;
            View rightTop = rootView.findViewById(id);
            if (rightTop == null) {
                break missingId;
            }

            id = R.id.view_metro_position_station_left;
            View stationLeft = rootView.findViewById(id);
            if (stationLeft == null) {
                break missingId;
            }

            // This is the last lookup, so its absence is reported only after all eighteen earlier
            // ids were found.
            id = R.id.view_metro_position_station_right;
            View stationRight = rootView.findViewById(id);
            if (stationRight == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which differs from the field order, so
            // change both together; the cast throws ClassCastException unless the passed view is a
            // ConstraintLayout.
            return new MetroPositionItemBinding((ConstraintLayout) rootView, metroPositionMainLeft,
                    metroPositionMainRight, distanceText, nameText, bgTop, leftBottom, leftTop,
                    mainLeftView, mainRightView, metroMainLeft1, metroMainLeft2, metroMainLeft3,
                    metroMainRight1, metroMainRight2, metroMainRight3, rightBottom, rightTop,
                    stationLeft, stationRight);
        }
        // Reached only through a break, with id holding the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
