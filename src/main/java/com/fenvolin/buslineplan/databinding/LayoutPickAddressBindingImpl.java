/*
 * Data binding for the pick-address layout. The constructor maps the view tree into a five-slot
 * array: slot 0 is the root, slot 1 is line1, and slots 2 to 4 are the id-mapped rows. The one
 * variable, simpleType, sets a dirty bit and requests a rebind, and invalidateAll sets a separate
 * bit. executeBindings takes a snapshot of the bits under the lock, clears them, and passes the
 * negated simpleType to ViewBindingAdapter.isVisible for line1.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.common.databinding.ViewBindingAdapter;

import com.fenvolin.buslineplan.BindingIds;

public class LayoutPickAddressBindingImpl extends LayoutPickAddressBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed here; they are
     * found through the binding tags that the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_commonly_address, 2);
        sViewsWithIds.put(R.id.ll_map_location_pick, 3);
        sViewsWithIds.put(R.id.ll_current_location, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means simpleType changed and bit 0x2 means invalidate everything. The value starts
     * at -1 (every bit set), so any bind that runs before invalidateAll still applies all
     * expressions.
     */
    private long mDirtyFlags = -1L;

    public LayoutPickAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutPickAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
        );
        // The tag was only needed to find the view during mapping, so it is cleared afterwards.
        this.line1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so line1's visibility is set from the current simpleType.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, but 0x2 still falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only simpleType is accepted; any other id returns false. A non-Boolean value fails the
        // cast with ClassCastException.
        if (BindingIds.simpleType == variableId) {
            setSimpleType((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSimpleType(@Nullable Boolean SimpleType) {
        this.mSimpleType = SimpleType;
        synchronized (this) {
            // Marked under the same lock that executeBindings uses to read and clear the flags, so
            // the change cannot be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.simpleType);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the lock means a setter call made during this bind sets its bit
            // again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean SimpleType = mSimpleType;
        boolean BindingAdapterIsVisibleMSimpleTypeB = false;

        // 0x3 covers either cause. For example, setSimpleType(true) leaves the flags at 0x1, and
        // line1 then receives false. A null value unboxes to false, so line1 receives true.
        if ((dirtyFlags & 0x3L) != 0) {

            // read !SimpleType
            BindingAdapterIsVisibleMSimpleTypeB = androidx.databinding.ViewDataBinding.safeUnbox(SimpleType)==false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.line1, BindingAdapterIsVisibleMSimpleTypeB);
        }
    }
}
