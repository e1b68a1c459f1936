/*
 * Binds a ConstraintLayout item layout whose one required child is a MetroRingLineView found at id
 * mrlv. inflate creates the layout detached, adds it to the parent when asked, and then bind
 * fetches the child or throws an exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.widget.MetroRingLineView;

public final class MetroPositionRingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the only child bound here; bind does not configure it.
     */
    @NonNull
    public final MetroRingLineView ringLineView;

    public MetroPositionRingItemBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull MetroRingLineView ringLineView) {
        this.rootView = rootView;
        this.ringLineView = ringLineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MetroPositionRingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent contributes layout params only; with attachToParent true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_metro_position_ring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetroPositionRingItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.mrlv;
            // The assignment casts to MetroRingLineView, so a view of another class under mrlv
            // throws ClassCastException rather than breaking out.
            MetroRingLineView ringLineView = rootView.findViewById(id);
            if (ringLineView == null) {
                break missingId;
            }

            // Also casts the passed view, which throws ClassCastException unless it is a
            // ConstraintLayout.
            return new MetroPositionRingItemBinding((ConstraintLayout) rootView, ringLineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
