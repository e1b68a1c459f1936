/*
 * Gives typed access to the views of the zyh_activity_city_service_open layout: a button, a check
 * box, an image, three text views and an included toolbar. inflate creates the view tree and hands
 * its root to bind. bind looks up each view by id in a fixed order, wraps the toolbar in its own
 * ZyhLayoutToolbarBinding, and throws with the resource name of the first view it cannot find. A
 * binding is only built once every lookup has succeeded, and all its fields are final.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityCityServiceOpenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnCityServiceOpen;
    @NonNull
    public final CheckBox cbCityCheck;
    @NonNull
    public final ImageView ivCityServiceLogo;
    /**
     * Holds the included toolbar as its own binding, so the toolbar's inner views are reached
     * through this field's members.
     */
    @NonNull
    public final ZyhLayoutToolbarBinding toolBar;
    @NonNull
    public final TextView tvCityServiceTip;
    @NonNull
    public final TextView tvOpenTitle;
    @NonNull
    public final TextView tvProtocol;

    /**
     * Private: bind is the only caller, and it calls it only after every lookup returned a
     * non-null view, so no field of a built binding is null.
     */
    private ZyhActivityCityServiceOpenBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Button btnCityServiceOpen, @NonNull CheckBox cbCityCheck, @NonNull ImageView ivCityServiceLogo, @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvCityServiceTip, @NonNull TextView tvOpenTitle, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.btnCityServiceOpen = btnCityServiceOpen;
        this.cbCityCheck = cbCityCheck;
        this.ivCityServiceLogo = ivCityServiceLogo;
        this.toolBar = toolBar;
        this.tvCityServiceTip = tvCityServiceTip;
        this.tvOpenTitle = tvOpenTitle;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyhActivityCityServiceOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyhActivityCityServiceOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching. parent still supplies layout
        // params, and the returned view is the layout root itself rather than parent. bind needs
        // that root because it casts it to ConstraintLayout, and the view is then added to parent
        // by hand.
        View root = inflater.inflate(R.layout.zyh_activity_city_service_open, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyhActivityCityServiceOpenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        // Lookups run in this order, so when several views are missing the error names the first,
        // e.g. the button before the protocol text.
        missingId:
        {
            id = R.id.btn_city_service_open;
            Button btnCityServiceOpen = rootView.findViewById(id);
            if (btnCityServiceOpen == null) {
                break missingId;
            }

            id = R.id.cb_city_check;
            CheckBox cbCityCheck = rootView.findViewById(id);
            if (cbCityCheck == null) {
                break missingId;
            }

            id = R.id.iv_city_service_logo;
            ImageView ivCityServiceLogo = rootView.findViewById(id);
            if (ivCityServiceLogo == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // Built as soon as the toolbar view is found; an exception from
            // ZyhLayoutToolbarBinding.bind propagates from here before the remaining text views
            // are checked.
            ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

            id = R.id.tv_city_service_tip;
            TextView tvCityServiceTip = rootView.findViewById(id);
            if (tvCityServiceTip == null) {
                break missingId;
            }

            id = R.id.tv_open_title;
            TextView tvOpenTitle = rootView.findViewById(id);
            if (tvOpenTitle == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(id);
            if (tvProtocol == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException here, after all child lookups passed.
            return new ZyhActivityCityServiceOpenBinding((ConstraintLayout) rootView, btnCityServiceOpen,
                    cbCityCheck, ivCityServiceLogo, binding_toolBar, tvCityServiceTip, tvOpenTitle,
                    tvProtocol);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // returns the full name, e.g. package:id/tv_protocol when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
