/*
 * Binds one nullable address model to the commonly_address layout. A setter stores the model, sets
 * a dirty bit and asks for a rebind. executeBindings later takes and clears the bits under a lock,
 * reads the label text and location detail, and writes them into two text views. It passes
 * opposite null tests of the model to two Group views. invalidateAll forces the same pass without
 * a new model, and the dirty-bit word is the only state shared between setters and the bind pass,
 * which is why each access to it locks on this.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class CommonlyAddressBindingImpl extends CommonlyAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id get fixed slots 5 to 7; slots 0 to 4 hold the views the layout binds
        // by expression, so the bindings array needs 8 entries.
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_add_bg, 6);
        sViewsWithIds.put(R.id.tv_add, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;

    /**
     * Bit 0x1 marks a new model and 0x2 a full refresh; the initial -1 lasts only until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CommonlyAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonlyAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order: 5 icon, 7 tvAdd, 6 tvAddBg, 2
        // tvAddress, 1 tvRemark. The local field count is 0 because no observable field is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to mark these views for lookup.
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddress.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        // Schedules the first pass even if no model is ever set, so a null model still sets both
        // groups and clears both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because both bits pass the 0x3 mask alike, so a pending
                // 0x1 loses nothing.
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
        // Any other id returns false and leaves the model alone; a value of the wrong type for
        // this id fails the cast with ClassCastException.
        if (BindingIds.commonlyAddress == variableId) {
            setCommonlyAddress((com.fenvolin.buslineplan.model.CommonlyAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonlyAddress(@Nullable com.fenvolin.buslineplan.model.CommonlyAddress CommonlyAddress) {
        this.mCommonlyAddress = CommonlyAddress;
        synchronized(this) {
            // ORed so that a pending full refresh bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.commonlyAddress);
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
            // Copy-and-clear under the lock: a setter that runs after this copy sets a fresh bit
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonlyAddressLabelText = null;
        java.lang.String commonlyAddressLocationDetail = null;
        com.fenvolin.buslineplan.model.CommonlyAddress commonlyAddress = mCommonlyAddress;
        boolean commonlyAddressNotNull = false;
        boolean commonlyAddressEqualsNull = false;

        // Both bits lead to the same reads; after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 =
        // 2, so the model is reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, commonlyAddressNotNull is false and
                // commonlyAddressEqualsNull is true.
                if (commonlyAddress != null) {
                    // read commonlyAddress.labelText
                    commonlyAddressLabelText = commonlyAddress.getLabelText();
                    // read commonlyAddress.locationDetail
                    commonlyAddressLocationDetail = commonlyAddress.getLocationDetail();
                }


                // commonlyAddress != null
                commonlyAddressNotNull = commonlyAddress != null;
                // commonlyAddress == null
                commonlyAddressEqualsNull = commonlyAddress == null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two groups always receive opposite booleans, so exactly one of them gets true
            // for any model value.
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.mboundView3, commonlyAddressNotNull);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.mboundView4, commonlyAddressEqualsNull);
            // The library's setText returns early when the new text equals the current text, so a
            // repeated pass with the same model leaves the text views untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, commonlyAddressLocationDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, commonlyAddressLabelText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): commonlyAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
