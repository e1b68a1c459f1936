/*
 * Extends the material bottom sheet so it stops fitting its content, and lets screens find it from
 * a view and listen through a callback that also receives the sheet's top edge. A screen gets the
 * instance with from(view), which only succeeds when the view's CoordinatorLayout params carry
 * this subclass. It then registers a SheetCallback, and each library event is forwarded to it.
 */
package com.fenvolin.xiansubway.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The material bottom sheet with three resting states (3 expanded, 6 half, 4 collapsed), the state
 * the screen last chose ({@link #lastStatus}) and a callback that also gets the sheet's top.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    public int lastStatus;

    public abstract static class SheetCallback {
        /** The sheet settled in a new state. */
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /** The sheet moved: its offset and its top edge. */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset, float rowBottom);
    }

    public BottomSheetBehavior() {
        // Turning off fit-to-contents is what gives the sheet its half-expanded resting state;
        // with it on, the library skips that state.
        setFitToContents(false);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> BottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Both the params type and the behavior's class are checked, so a view under a plain
        // material bottom sheet behavior fails here rather than at the cast below.
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    /**
     * Each call adds another listener and replaces none, so calling it twice delivers every event
     * twice.
     */
    public void setBottomSheetCallback(SheetCallback callback) {
        addBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // getTop() is read at each slide event, so rowBottom is the sheet's top in its
                // parent's coordinates at that moment.
                callback.onSlide(bottomSheet, slideOffset, bottomSheet.getTop());
            }
        });
    }
}
