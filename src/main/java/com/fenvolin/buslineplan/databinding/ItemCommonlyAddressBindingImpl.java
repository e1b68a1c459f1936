/*
 * Concrete binding for item_commonly_address that copies three values from the current
 * CommonlyAddress into the row's views. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags
 * under the lock, then reads the item only if either bit is set. The constructor maps six view
 * slots, clears their tags and invalidates, so the first pass runs even before any item is set.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class ItemCommonlyAddressBindingImpl extends ItemCommonlyAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon and iv_operation are found by id, in slots 4 and 5; mapBindings fills slots 1
        // to 3 from the binding tags on the views that carry expressions, and slot 0 is the root.
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.iv_operation, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCommonlyAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root, iconTop, tvName, tvDetail, icon and iv_operation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommonlyAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags consumed by mapBindings are reset to null on each view that received them.
        this.iconTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDetail.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and bit 0x1 is left for item changes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false.
        if (BindingIds.item == variableId) {
            setItem((com.fenvolin.buslineplan.model.CommonlyAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.fenvolin.buslineplan.model.CommonlyAddress Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full pass is not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that item changed before the rebind is requested.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem that arrives during the
            // pass sets fresh bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelText = null;
        boolean itemIsTop = false;
        com.fenvolin.buslineplan.model.CommonlyAddress item = mItem;
        java.lang.String itemLocationDetail = null;

        // Mask 0x3 covers both bits: flags are 0x1 after setItem and 0x2 after invalidateAll, and
        // either value ANDed with 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item keeps the defaults, so both labels receive null and isVisible
                // receives false.
                if (item != null) {
                    // read item.labelText
                    itemLabelText = item.getLabelText();
                    // read item.isTop
                    itemIsTop = item.isTop();
                    // read item.locationDetail
                    itemLocationDetail = item.getLocationDetail();
                }
        }
        // The writes sit behind the same mask and follow all the reads, so the views are touched
        // only when a bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.iconTop, itemIsTop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, itemLocationDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemLabelText);
        }
    }
    private  long mDirtyFlags = -1L;
}
