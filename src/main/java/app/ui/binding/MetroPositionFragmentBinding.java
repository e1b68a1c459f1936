/*
 * Binds a layout with a ConstraintLayout root holding one RecyclerView. inflate builds the layout
 * and passes it to bind, which fetches the list by id or throws an exception naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class MetroPositionFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind only looks this list up; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView positionList;

    public MetroPositionFragmentBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView positionList) {
        this.rootView = rootView;
        this.positionList = positionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetroPositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; attaching happens below
        // when requested and needs a non-null parent then.
        View root = inflater.inflate(R.layout.fragment_metro_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetroPositionFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // With one lookup, the exception path is reached only when rv_metro_position is absent
        // from the tree.
        missingId: {
            id = R.id.rv_metro_position;
            RecyclerView positionList = rootView.findViewById(id);
            if (positionList == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new MetroPositionFragmentBinding((ConstraintLayout) rootView, positionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
