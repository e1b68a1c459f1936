/*
 * Wraps the inflated network-error layout so callers reach its image and two text views through
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds each child by ID and constructs the binding. Callers that already hold an
 * inflated view can call bind directly. Any missing child stops the process with a
 * NullPointerException naming that ID, so a binding object always has all three views set.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhLayoutNetworkErrorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView loadingNetErrorImg;

    @NonNull
    public final TextView tvErrorNetRefresh;

    @NonNull
    public final TextView tvErrorNetworkContent;

    private ZyhLayoutNetworkErrorBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView loadingNetErrorImg, @NonNull TextView tvErrorNetRefresh,
                                         @NonNull TextView tvErrorNetworkContent) {
        this.rootView = rootView;
        this.loadingNetErrorImg = loadingNetErrorImg;
        this.tvErrorNetRefresh = tvErrorNetRefresh;
        this.tvErrorNetworkContent = tvErrorNetworkContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyhLayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyhLayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params. Attaching is
        // done by hand below, so the returned root is always the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.zyh_layout_network_error, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyhLayoutNetworkErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the first
        // child that was not found.
        missingId: {
            id = R.id.loading_net_error_img;
            ImageView loadingNetErrorImg = (ImageView) rootView.findViewById(id);
            if (loadingNetErrorImg == null) {
                break missingId;
            }

            id = R.id.tv_error_net_refresh;
            TextView tvErrorNetRefresh = (TextView) rootView.findViewById(id);
            if (tvErrorNetRefresh == null) {
                break missingId;
            }

            id = R.id.tv_error_network_content;
            TextView tvErrorNetworkContent = (TextView) rootView.findViewById(id);
            if (tvErrorNetworkContent == null) {
                break missingId;
            }

            return new ZyhLayoutNetworkErrorBinding((ConstraintLayout) rootView, loadingNetErrorImg,
                    tvErrorNetRefresh, tvErrorNetworkContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
