/*
 * Binds a TravelHistory item to one history row, putting its start and end position strings into
 * two TextViews. setItem stores the item, raises bit 0x1 in mDirtyFlags and schedules a rebind.
 * invalidateAll raises bit 0x2 instead. executeBindings takes and clears the bits under the object
 * lock, then reads the item and writes both texts when either bit is set.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BindingIds;

public class PlanHistoryItemBindingImpl extends PlanHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots: slot 3 for the row
        // container and slot 4 for the arrow. Slots 0 to 2 hold the root and the two address
        // TextViews, as the constructor's casts show.
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.item_view, 3);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.iv_arrow, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PlanHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, one past the highest slot index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag on each bound view once mapping has placed it in its slot.
        this.addressEnd.setTag(null);
        this.addressStart.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are written even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The all-ones start value becomes just the invalidate
                // bit 0x2, which still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a set or invalidate has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable belongs to this layout. Any other id returns false so the caller
        // can tell nothing was applied.
        if (BindingIds.item == variableId) {
            setItem((com.fenvolin.buslineplan.model.TravelHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.fenvolin.buslineplan.model.TravelHistory Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new item at once, but the view text changes only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0 in the constructor), so there
        // is no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass raises a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslineplan.model.TravelHistory item = mItem;
        java.lang.String itemEndPosition = null;
        java.lang.String itemStartPosition = null;

        // 0x3 covers both a new item and a full invalidate. Example: after setItem alone the flags
        // are 0x1, and 0x1 & 0x3 is 1, so both positions are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and both address TextViews are given
                // null text.
                if (item != null) {
                    // read item.endPosition
                    itemEndPosition = item.getEndPosition();
                    // read item.startPosition
                    itemStartPosition = item.getStartPosition();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEnd, itemEndPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressStart, itemStartPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
