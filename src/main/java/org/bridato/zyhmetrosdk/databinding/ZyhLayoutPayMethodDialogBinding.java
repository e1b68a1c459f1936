/*
 * Holds the pay-method dialog layout, with its three text options and a divider view, as public
 * fields. inflate builds the tree from the layout resource and passes it to bind. bind looks up
 * each child in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException carrying the resource name of the first ID it could not find.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhLayoutPayMethodDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMethodDialogRevocation;

    @NonNull
    public final TextView tvMethodDialogSetDefault;

    @NonNull
    public final TextView tvMethodDialogUnbind;

    /**
     * Kept as a plain View, so bind needs no cast for it.
     */
    @NonNull
    public final View viewMethodDialogDivider;

    private ZyhLayoutPayMethodDialogBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView tvMethodDialogRevocation, @NonNull TextView tvMethodDialogSetDefault,
                                            @NonNull TextView tvMethodDialogUnbind, @NonNull View viewMethodDialogDivider) {
        this.rootView = rootView;
        this.tvMethodDialogRevocation = tvMethodDialogRevocation;
        this.tvMethodDialogSetDefault = tvMethodDialogSetDefault;
        this.tvMethodDialogUnbind = tvMethodDialogUnbind;
        this.viewMethodDialogDivider = viewMethodDialogDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyhLayoutPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyhLayoutPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned root as the dialog layout itself. When attachToParent
        // is true the root is added to parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zyh_layout_pay_method_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyhLayoutPayMethodDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out past the return, leaving id set to that
        // lookup's ID for the error below.
        missingId: {
            id = R.id.tv_method_dialog_revocation;
            TextView tvMethodDialogRevocation = (TextView) rootView.findViewById(id);
            if (tvMethodDialogRevocation == null) {
                break missingId;
            }

            id = R.id.tv_method_dialog_set_default;
            TextView tvMethodDialogSetDefault = (TextView) rootView.findViewById(id);
            if (tvMethodDialogSetDefault == null) {
                break missingId;
            }

            id = R.id.tv_method_dialog_unbind;
            TextView tvMethodDialogUnbind = (TextView) rootView.findViewById(id);
            if (tvMethodDialogUnbind == null) {
                break missingId;
            }

            id = R.id.view_method_dialog_divider;
            View viewMethodDialogDivider = rootView.findViewById(id);
            if (viewMethodDialogDivider == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new ZyhLayoutPayMethodDialogBinding((LinearLayout) rootView, tvMethodDialogRevocation,
                    tvMethodDialogSetDefault, tvMethodDialogUnbind, viewMethodDialogDivider);
        }
        // getResourceName turns the numeric ID into its resource name, so the message says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
