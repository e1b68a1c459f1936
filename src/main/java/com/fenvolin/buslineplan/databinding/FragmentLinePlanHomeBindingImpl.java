/*
 * Implements the home binding with a dirty-flag scheme. Static tables map the two included address
 * layouts and the id-bearing views to slots in a 19-entry array, and the constructor wires these
 * up and marks everything dirty. A new view model or a change in one of the three observed
 * LiveData values sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the flags, reads only the parts whose bits are set, and writes address models, history
 * visibility, expand icon, expand text and click listeners, then runs the two nested bindings.
 * Clicks on showMore and ivClean come back through _internalCallbackOnClick and call the current
 * view model.
 */
package com.fenvolin.buslineplan.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.model.CommonlyAddress;
import com.fenvolin.buslineplan.model.TravelHistory;
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel;
import com.fenvolin.common.databinding.ViewBindingAdapter;

import java.util.List;

import com.fenvolin.buslineplan.BindingIds;
import com.fenvolin.buslineplan.generated.callback.ClickCallbackListener;

public class FragmentLinePlanHomeBindingImpl extends FragmentLinePlanHomeBinding implements ClickCallbackListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots, matching the count passed to mapBindings; the two commonly_address
        // includes sit inside the view at slot 1 and their bindings land in slots 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"commonly_address", "commonly_address"},
            new int[] {7, 8},
            new int[] {com.fenvolin.buslineplan.R.layout.commonly_address, com.fenvolin.buslineplan.R.layout.commonly_address});
        // Views found by resource id go into slots 9 to 18; the remaining slots are filled by
        // mapBindings from layout tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 9);
        sViewsWithIds.put(R.id.ll_my_location, 10);
        sViewsWithIds.put(R.id.tv_my_location, 11);
        sViewsWithIds.put(R.id.ll_map_location, 12);
        sViewsWithIds.put(R.id.tv_map_location, 13);
        sViewsWithIds.put(R.id.tv_commonly_address, 14);
        sViewsWithIds.put(R.id.more_address, 15);
        sViewsWithIds.put(R.id.tv_title_history, 16);
        sViewsWithIds.put(R.id.line_plan_recycler_view, 17);
        sViewsWithIds.put(R.id.tv_desc, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ConstraintLayout at slot 1 that hosts both included address layouts; it is kept only so
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * mCallback2 carries id 1 and is attached to showMore, while mCallback3 carries id 2 and is
     * attached to ivClean; both route back to _internalCallbackOnClick with that id.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    public FragmentLinePlanHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the 19-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLinePlanHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 handled in onFieldChange; the order of the
        // casts must match the base constructor's parameter order, so for example slot 5 is ivMore
        // and slot 4 is showMore.
        super(bindingComponent, root, 5
            , (com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) bindings[7]
            , (com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Links each nested address binding to this one as its container before any binding pass
        // runs.
        setContainedBinding(this.address1);
        setContainedBinding(this.address2);
        this.clHistory.setTag(null);
        this.ivClean.setTag(null);
        this.ivMore.setTag(null);
        this.llEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.showMore.setTag(null);
        // Tags the root with this binding so the view can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallbackListener(this, 1);
        mCallback3 = new ClickCallbackListener(this, 2);
        // Forces the first executeBindings to run every branch, because the constructor has bound
        // nothing yet.
        invalidateAll();
    }

    /**
     * Flag bits: 0x1 address list, 0x2 address2, 0x4 expanded state, 0x8 history list, 0x10
     * address1, 0x20 view model, 0x40 full refresh; bits from 0x80 upward are set only inside
     * executeBindings to record which branch was taken.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 appears in every mask executeBindings tests
                // (0x61, 0x64, 0x68 and 0x40), so it alone refreshes every view.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings keep their own flags, so they have to be invalidated separately for
        // their views to refresh.
        address1.invalidateAll();
        address2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (address1.hasPendingBindings()) {
            return true;
        }
        if (address2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 appears in all three LiveData masks, so a new view model makes the next
            // pass re-read every LiveData and move the observers to the new instances.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the bindable property first, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same owner so that their LiveData observation follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        address1.setLifecycleOwner(lifecycleOwner);
        address2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0, 2 or 3 in
        // executeBindings) or a nested binding's slot (1 or 4); returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowAddress((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress>>) object, fieldId);
            case 1 :
                return onChangeAddress2((com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) object, fieldId);
            case 2 :
                return onChangeVmIsExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTravelHistoryList((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.TravelHistory>>) object, fieldId);
            case 4 :
                return onChangeAddress1((com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowAddress(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.CommonlyAddress>> VmShowAddress, int fieldId) {
        // Only a whole-object change (_all) marks the binding dirty; any other field id is ignored
        // and returns false. The same pattern repeats for the other four slots.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress2(com.fenvolin.buslineplan.databinding.CommonlyAddressBinding Address2, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsExpanded, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTravelHistoryList(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.TravelHistory>> VmTravelHistoryList, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress1(com.fenvolin.buslineplan.databinding.CommonlyAddressBinding Address1, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so a setVm call during the pass does not mix two view models within
        // it.
        LinePlanHomeViewModel vm = mVm;
        CommonlyAddress address1AddressModel = null;
        CommonlyAddress address2AddressModel = null;
        Drawable ivMoreAndroidDrawableIconFoldIvMoreAndroidDrawableIconExpand = null;
        String showMoreAndroidStringS_first_threeShowMoreAndroidStringS_expand_more = null;
        List<TravelHistory> vmTravelHistoryListGetValue2 = null;
        boolean hasHistory = false;
        boolean noHistory = false;

        // 0x6d is the union of the three LiveData masks; when only bits 0x2 or 0x10 are set, all
        // view-model reads are skipped.
        if ((dirtyFlags & 0x6dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read vm.showAddress
                LiveData<List<CommonlyAddress>> vmShowAddress = vm != null ? vm.getCommonlyAddresses() : null;
                // Moves the slot-0 observer to the current LiveData, or drops it when the view
                // model is null.
                updateLiveDataRegistration(0, vmShowAddress);
                List<CommonlyAddress> vmShowAddressGetValue = vmShowAddress != null ? vmShowAddress.getValue() : null;
                // A non-null list needs at least two entries, or get(1) throws; a null list leaves
                // both address models null.
                if (vmShowAddressGetValue != null) {
                    address1AddressModel = vmShowAddressGetValue.get(0);
                    address2AddressModel = vmShowAddressGetValue.get(1);
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read vm.isExpanded
                LiveData<Boolean> vmIsExpanded = vm != null ? vm.getExpanded() : null;
                updateLiveDataRegistration(2, vmIsExpanded);
                // safeUnbox maps a missing view model or a null value to false, so the collapsed
                // state (s_expand_more text, icon_expand image) is the default.
                boolean vmIsExpandedBoolean = ViewDataBinding.safeUnbox(vmIsExpanded != null ? vmIsExpanded.getValue() : null);
                if (vmIsExpandedBoolean) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                showMoreAndroidStringS_first_threeShowMoreAndroidStringS_expand_more = showMore.getResources().getString(vmIsExpandedBoolean ? R.string.s_first_three : R.string.s_expand_more);
                ivMoreAndroidDrawableIconFoldIvMoreAndroidDrawableIconExpand = AppCompatResources.getDrawable(ivMore.getContext(), vmIsExpandedBoolean ? R.drawable.icon_fold : R.drawable.icon_expand);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read vm.travelHistoryList
                LiveData<List<TravelHistory>> vmTravelHistoryList = vm != null ? vm.getHistories() : null;
                updateLiveDataRegistration(3, vmTravelHistoryList);
                if (vmTravelHistoryList != null) {
                    vmTravelHistoryListGetValue2 = vmTravelHistoryList.getValue();
                }
                // The two flags are always complements; the 0x4000 and 0x80 bits set below both
                // mean the list is non-null, and the check after this block relies on that.
                hasHistory = vmTravelHistoryListGetValue2 != null;
                noHistory = vmTravelHistoryListGetValue2 == null;
                if (hasHistory) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                if (noHistory) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Worked cases: a null list gives showHistory false and showEmpty true; an empty list
        // gives historyEmpty true, so again false and true; a one-item list gives historyNotEmpty
        // true, so true and false.
        boolean historyEmpty = false;
        boolean historyNotEmpty = false;
        // 0x4080 is set only when the list is non-null, so isEmpty runs only on an actual list.
        if ((dirtyFlags & 0x4080L) != 0) {
            historyEmpty = vmTravelHistoryListGetValue2 != null ? vmTravelHistoryListGetValue2.isEmpty() : false;
            if ((dirtyFlags & 0x4000L) != 0) {
                historyNotEmpty = !historyEmpty;
            }
        }
        boolean showHistory = false;
        boolean showEmpty = false;
        if ((dirtyFlags & 0x68L) != 0) {
            // history is shown only for a non-empty list, the empty view for a missing or empty one
            showHistory = hasHistory ? historyNotEmpty : false;
            showEmpty = noHistory ? true : historyEmpty;
        }
        // Setting a model here only marks the nested binding dirty; its views change when
        // executeBindingsOn runs at the end of this pass.
        if ((dirtyFlags & 0x61L) != 0) {
            this.address1.setCommonlyAddress(address1AddressModel);
            this.address2.setCommonlyAddress(address2AddressModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.isVisible(this.clHistory, showHistory);
            ViewBindingAdapter.isVisible(this.llEmpty, showEmpty);
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // refresh; the view model is looked up when a click happens.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapter.setOnClick(this.ivClean, mCallback3);
            ViewBindingAdapter.setOnClick(this.showMore, mCallback2);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMore, ivMoreAndroidDrawableIconFoldIvMoreAndroidDrawableIconExpand);
            TextViewBindingAdapter.setText(this.showMore, showMoreAndroidStringS_first_threeShowMoreAndroidStringS_expand_more);
        }
        // The nested bindings run last so that the address models set above appear in this same
        // pass.
        executeBindingsOn(address1);
        executeBindingsOn(address2);
    }
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                // vm.toggleExpanded()
                {
                    LinePlanHomeViewModel vm = mVm;

                    if (vm != null) {
                        vm.toggleExpanded();
                    }
                    return;
                }
            }
            case 2: {
                // vm.clearHistory()
                {
                    LinePlanHomeViewModel vm = mVm;

                    if (vm != null) {
                        vm.clearHistory();
                    }
                    return;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
