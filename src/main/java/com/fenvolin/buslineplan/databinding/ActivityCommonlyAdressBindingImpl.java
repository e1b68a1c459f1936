/*
 * Binds a commonly-used-address layout to a CommonlyAddressViewModel and sets one TextView to one
 * of two tip strings, depending on whether the view model's address list is null or empty. The
 * constructor maps the layout's views into fields, then marks everything dirty. Three events each
 * set a bit in mDirtyFlags and request a rebind: setVm, a change to the list LiveData (reported
 * through onFieldChange as local field 0) and invalidateAll. executeBindings later takes and
 * clears those bits under the instance lock, then recomputes the text from the current view model.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.BindingIds;
import com.fenvolin.buslineplan.R;

public class ActivityCommonlyAdressBindingImpl extends ActivityCommonlyAdressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array the constructor receives;
        // slots 0 and 1 have no entry here and hold the root and the bound text view, whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_recycler_view, 2);
        sViewsWithIds.put(R.id.ll_add, 3);
        sViewsWithIds.put(R.id.tv_add_bg, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityCommonlyAdressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 to 5, the root, the bound text view and the four
        // id-bearing views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCommonlyAdressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the address-list LiveData
        // registered at id 0. Views follow the superclass parameter order, not slot order, so
        // tv_add (slot 5) comes before tv_add_bg (slot 4).
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x7 mask that executeBindings
                // tests, so this alone makes the next pass recompute the tip text.
                mDirtyFlags = 0x4L;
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
        // Only the vm variable id is accepted; any other id leaves state untouched and returns
        // false so the caller learns the variable does not belong to this layout.
        if (BindingIds.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is set before the rebind request so the pass that follows re-reads the new
            // view model and re-registers its list LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCommonlyAddressList((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCommonlyAddressList(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress>> VmCommonlyAddressList, int fieldId) {
        // Only a liveData change marks the list dirty and returns true; any other field id returns
        // false and leaves the flags alone.
        if (fieldId == BindingIds.liveData) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a change that arrives while
            // this pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel Vm = mVm;
        java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress> vmCommonlyAddressListGetValue = null;
        boolean vmGetValueIsEmpty = false;
        boolean vmCommonlyAddressListVmCommonlyAddressListGetValueIsEmp = false;
        boolean noAddress = false;
        androidx.lifecycle.LiveData<java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress>> vmCommonlyAddressList = null;
        java.lang.String isEmptyJavaLangStringLineJavaLangString = null;

        // 0x7 covers the list, the view model and the full refresh, so any of them leads to the
        // same recomputation.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read Vm != null ? Vm.commonlyAddressList : null
                    vmCommonlyAddressList = (((Vm) != null) ? Vm.getCommonlyAddresses() : null);

                    // Re-registering on every pass moves the observer to whatever LiveData the
                    // current view model returns; a null view model gives null here, which drops
                    // the registration.
                    updateLiveDataRegistration(0, vmCommonlyAddressList);

                    if (vmCommonlyAddressList != null) {
                        // read Vm.commonlyAddressList.getValue()
                        vmCommonlyAddressListGetValue = vmCommonlyAddressList.getValue();
                    }

                // read (Vm.commonlyAddressList.getValue()) == null
                vmCommonlyAddressListVmCommonlyAddressListGetValueIsEmp = (vmCommonlyAddressListGetValue) == null;
            // The local copy gains 0x10 when the list value is null and 0x8 otherwise; only the
            // 0x8 branch below is allowed to call isEmpty.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmCommonlyAddressListVmCommonlyAddressListGetValueIsEmp) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Checked again so isEmpty is never called on a null list.
                if (vmCommonlyAddressListGetValue != null) {
                    // read (Vm.commonlyAddressList.getValue()).isEmpty()
                    vmGetValueIsEmpty = vmCommonlyAddressListGetValue.isEmpty();
                }
        }

        // The no-address tip is chosen when the list is null or empty. For example, a list of two
        // addresses gives noAddress false and the commonly-address tip, while a null view model
        // leaves the list null and gives the no-address tip.
        if ((dirtyFlags & 0x7L) != 0) {

                // read ((Vm.commonlyAddressList.getValue()) == null) ? true : (Vm.commonlyAddressList.getValue()).isEmpty()
                noAddress = ((vmCommonlyAddressListVmCommonlyAddressListGetValueIsEmp) ? (true) : (vmGetValueIsEmpty));
            if((dirtyFlags & 0x7L) != 0) {
                if(noAddress) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read noAddress ? (mboundView1.getResources().getString(R.string.line_plan_s_no_commonly_address_tips)) : (mboundView1.getResources().getString(R.string.line_plan_s_commonly_address_tips))
                isEmptyJavaLangStringLineJavaLangString = ((noAddress) ? ((mboundView1.getResources().getString(R.string.line_plan_s_no_commonly_address_tips))) : ((mboundView1.getResources().getString(R.string.line_plan_s_commonly_address_tips))));
        }
        // The text is written only when one of the three source bits was set, so a pass with no
        // relevant change leaves the TextView as it is.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isEmptyJavaLangStringLineJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.commonlyAddressList
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.commonlyAddressList.getValue() == null ? true : vm.commonlyAddressList.getValue().isEmpty()
        flag 4 (0x10L): vm.commonlyAddressList.getValue() == null ? true : vm.commonlyAddressList.getValue().isEmpty()
        flag 5 (0x20L): noAddress ? no commonly address tips : commonly address tips
        flag 6 (0x40L): noAddress ? no commonly address tips : commonly address tips
    flag mapping end*/
}
