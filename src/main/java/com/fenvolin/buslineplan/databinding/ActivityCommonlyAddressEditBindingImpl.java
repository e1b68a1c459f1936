/*
 * Concrete binding for the address-edit layout. The constructor resolves views by index from
 * mapBindings, registers the included pick-address binding and marks everything dirty. Later
 * changes arrive through setVm and onFieldChange, which set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, writes vm's aoiNameData
 * value into etAddress and vm's labelText into etRemark, then runs the included binding. Text
 * typed into etRemark flows back to vm through the inverse listener, which is attached only on the
 * full pass.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel;

import com.fenvolin.buslineplan.BindingIds;

public class ActivityCommonlyAddressEditBindingImpl extends ActivityCommonlyAddressEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight bound slots in all. The included layout takes index 6 inside the view at
        // index 1, and the RecyclerView is found by its id and placed at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pick_address"},
            new int[] {6},
            new int[] {R.layout.layout_pick_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_recycler_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited remark text back to vm
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            CommonlyAddressEditViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;

            // When vm is null the write is skipped, so text edited before setVm is not stored.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setLabelText(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityCommonlyAddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an Object array of 8 slots, placing
        // views at the indices given by sIncludes, sViewsWithIds and the views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommonlyAddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 is the included binding and slot 1 is the
        // vm.aoiNameData LiveData, which match the cases in onFieldChange. Slots map as follows: 5
        // is etAddress, 3 is etRemark, 7 is the RecyclerView, 6 is the include, 4 is llAddress and
        // 2 is llRemark.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The tags that were used to find the views are cleared once the views are resolved, and
        // setRootTag then ties the root view to this binding.
        this.etAddress.setTag(null);
        this.etRemark.setTag(null);
        setContainedBinding(this.layoutPickAddress);
        this.llAddress.setTag(null);
        this.llRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starting from flag 0x8 makes the first executeBindings run every branch, including the
        // watcher and background setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in, because 0x8 alone already passes
                // every mask test (0xe, 0xc and 0x8). The included binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        layoutPickAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding has dirty bits or the included binding reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPickAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted; any other id returns false and leaves the binding unchanged.
        if (BindingIds.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CommonlyAddressEditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies inside both 0xe and 0xc, so a new vm makes the next pass re-read
            // aoiNameData and labelText.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout's LiveData observers follow the same
        // lifecycle.
        layoutPickAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the included binding and 1 for the LiveData
        // registered by updateLiveDataRegistration(1, ...). Returning true marks a change that
        // needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPickAddress((com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) object, fieldId);
            case 1 :
                return onChangeVmAoiNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPickAddress(com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding LayoutPickAddress, int fieldId) {
        // Only the notification for all fields counts; a change to a single property of the
        // included binding returns false and sets no bit.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAoiNameData(androidx.lifecycle.MutableLiveData<java.lang.String> VmAoiNameData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAoiNameDataGetValue = null;
        java.lang.String vmLabelText = null;
        com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAoiNameData = null;

        // 0xe is 0x2 (vm.aoiNameData), 0x4 (vm) and 0x8 (full pass).
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.aoiNameData
                    vmAoiNameData = vm.getAoiNameData();
                }
                // Slot 1 is re-registered on every pass that reads vm. If vm is replaced or
                // becomes null, the observer moves to the new LiveData or is dropped, so the old
                // LiveData no longer raises bit 0x2.
                updateLiveDataRegistration(1, vmAoiNameData);


                if (vmAoiNameData != null) {
                    // read vm.aoiNameData.getValue()
                    vmAoiNameDataGetValue = vmAoiNameData.getValue();
                }
            // 0xc covers vm and the full pass. With dirtyFlags equal to 0x2 alone, 0x2 & 0xe is
            // non-zero but 0x2 & 0xc is zero, so only etAddress is refreshed and labelText is not
            // read.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (vm != null) {
                        // read vm.labelText
                        vmLabelText = vm.getLabelText();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, vmAoiNameDataGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // vmLabelText is still null when vm is null, so etRemark receives null text in that
            // case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, vmLabelText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher and the backgrounds are set only on the full pass; a setVm alone (0x4)
            // does not attach them again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
            this.layoutPickAddress.setSimpleType(true);
            com.fenvolin.common.databinding.ViewBindingAdapter.setBackGround(this.llAddress, 12, getColorFromResource(llAddress, R.color.line_plan_color_edit_bg), 0, null);
            com.fenvolin.common.databinding.ViewBindingAdapter.setBackGround(this.llRemark, 12, getColorFromResource(llRemark, R.color.line_plan_color_edit_bg), 0, null);
        }
        // The included binding runs on every pass after this binding's own updates, even when this
        // binding had no dirty bits.
        executeBindingsOn(layoutPickAddress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPickAddress
        flag 1 (0x2L): vm.aoiNameData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
