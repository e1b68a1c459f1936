/*
 * Binds one nullable address model to the dialog_setting_address layout. setItem stores the model,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under a
 * lock and copies three string values from the model into three text views. invalidateAll
 * schedules the same pass without a new model. The dirty-bit word is the only state shared between
 * setters and the bind pass, so each access locks on this.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class DialogSettingAddressBindingImpl extends DialogSettingAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id fill slots 4 to 8, while slots 0 to 3 hold the root and the text views
        // bound by expression, which is why mapBindings is asked for 9 entries.
        sViewsWithIds.put(R.id.iv_home, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.ll_address_edit, 6);
        sViewsWithIds.put(R.id.ll_address_to_top, 7);
        sViewsWithIds.put(R.id.ll_address_delete, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 marks a new item and 0x2 a full refresh; -1 is replaced by 0x2 as soon as the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogSettingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSettingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are mapped to the parent's parameter order: 5 close, 4 home icon, 8 delete, 6
        // edit, 7 to-top, 1 tvHome, 2 tvHomeAddress. No observable fields are watched, so the
        // local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the lookup tags the layout put on each bound view.
        this.mboundView3.setTag(null);
        this.tvHome.setTag(null);
        this.tvHomeAddress.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even without setItem, leaving all three texts empty for a null
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false without touching the item; a non-CommonlyAddress value for this
        // id fails the cast.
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
            // ORed so a pending full refresh bit survives.
            mDirtyFlags |= 0x1L;
        }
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
            // Copy-and-clear under the lock, so a later setItem sets a fresh bit and triggers its
            // own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelText = null;
        java.lang.String itemTopText = null;
        java.lang.String itemLocationDetail = null;
        com.fenvolin.buslineplan.model.CommonlyAddress item = mItem;

        // The same reads run for either bit; after setItem dirtyFlags is 0x1, and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so the next block clears the three
                // text views.
                if (item != null) {
                    // read item.labelText
                    itemLabelText = item.getLabelText();
                    // read item.topText
                    itemTopText = item.isTopText();
                    // read item.locationDetail
                    itemLocationDetail = item.getLocationDetail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView3 shows the string returned by isTopText; the library's setText skips the
            // write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTopText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHome, itemLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeAddress, itemLocationDetail);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
