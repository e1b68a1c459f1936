/*
 * Binds the map location picking layout to a MapLocationPickViewModel. It watches the view model's
 * pick-location LiveData and copies the button text, tips, title and detail into the button and
 * three text views, passing whether a value exists to the visibility adapter of the bottom bar. It
 * also attaches a click listener to the position image, which calls recenterOnLocation on the view
 * model. Dirty bits set by setVm, LiveData changes and invalidateAll decide what executeBindings
 * recomputes. The click listener is bound only on the full-refresh bit.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.BindingIds;
import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.generated.callback.ClickCallbackListener;

/**
 * Implementing ClickHandler provides _internalCallbackOnClick, the method that receives clicks
 * from the ClickCallbackListener made in the constructor.
 */
public class ActivityMapLocationPickBindingImpl extends ActivityMapLocationPickBinding implements ClickCallbackListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the map view is found by id, in slot 7; slots 0 to 6 hold views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.mapView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMapLocationPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root, the six other bound views and the map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMapLocationPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the pick-location LiveData, at local id 0. Views are passed in
        // superclass order: button from slot 5, clBottom from slot 1, imgPosition from slot 6,
        // mapView from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.amap.api.maps.MapView) bindings[7]
            );
        // Only the views located without an id entry have their tags cleared; mapView, found by
        // id, is left as it is.
        this.button.setTag(null);
        this.clBottom.setTag(null);
        this.imgPosition.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallbackListener(this, 1);
        // Runs after mCallback1 is assigned, so the first executeBindings pass attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 text mask and the 0x4 listener mask, so one full
                // refresh binds everything.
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
        // Only the vm id is handled; other ids return false and change nothing.
        if (BindingIds.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is set before the rebind request so the next pass reads the new view model
            // and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMapPickLocationInfo((androidx.lifecycle.MutableLiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMapPickLocationInfo(androidx.lifecycle.MutableLiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo> VmMapPickLocationInfo, int fieldId) {
        // Only a liveData change marks the field dirty and returns true; other ids return false.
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
            // Copying and clearing the flags under one lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what get bound when the view model or its value is null: every string
        // null and the visibility flag false.
        java.lang.String vmPickLocationInfoButtonText = null;
        java.lang.String vmPickLocationInfoTips = null;
        com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel Vm = mVm;
        com.fenvolin.buslineplan.model.MapPickLocationInfo vmPickLocationInfoGetValue = null;
        java.lang.String vmPickLocationInfoDetail = null;
        boolean useBoolean = false;
        androidx.lifecycle.LiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo> vmPickLocationInfo = null;
        java.lang.String vmPickLocationInfoTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read Vm != null ? Vm.pickLocationInfo : null
                    vmPickLocationInfo = (((Vm) != null) ? Vm.getPickLocationInfo() : null);

                    // Each pass re-registers the observer on the current view model's LiveData; a
                    // null view model drops the registration.
                    updateLiveDataRegistration(0, vmPickLocationInfo);

                    // For example, a null value leaves all four strings null and useBoolean false,
                    // so every text is cleared and isVisible receives false for the bottom bar.
                    if (vmPickLocationInfo != null) {
                        // read Vm.pickLocationInfo.getValue()
                        vmPickLocationInfoGetValue = vmPickLocationInfo.getValue();
                    }

                    // read Vm.pickLocationInfo.getValue() != null ? Vm.pickLocationInfo.getValue().buttonText : null
                    vmPickLocationInfoButtonText = (((vmPickLocationInfoGetValue) != null) ? vmPickLocationInfoGetValue.getButtonText() : null);

                    // read Vm.pickLocationInfo.getValue() != null ? Vm.pickLocationInfo.getValue().detail : null
                    vmPickLocationInfoDetail = (((vmPickLocationInfoGetValue) != null) ? vmPickLocationInfoGetValue.getDetail() : null);

                    // read Vm.pickLocationInfo.getValue() != null ? Vm.pickLocationInfo.getValue().tips : null
                    vmPickLocationInfoTips = (((vmPickLocationInfoGetValue) != null) ? vmPickLocationInfoGetValue.getTips() : null);

                    // read Vm.pickLocationInfo.getValue() != null ? true : false
                    useBoolean = (vmPickLocationInfoGetValue) != null;

                    // read Vm.pickLocationInfo.getValue() != null ? Vm.pickLocationInfo.getValue().title : null
                    vmPickLocationInfoTitle = (((vmPickLocationInfoGetValue) != null) ? vmPickLocationInfoGetValue.getTitle() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, vmPickLocationInfoButtonText);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.clBottom, useBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPickLocationInfoTips);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmPickLocationInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmPickLocationInfoDetail);
        }
        // Bound only on the full-refresh bit. A view model swap needs no rebinding here, because
        // the callback reads mVm at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenvolin.common.databinding.ViewBindingAdapter.setOnClick(this.imgPosition, this.mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel Vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // Reading mVm at click time makes a later setVm take effect at once, and a click with no
        // view model does nothing.
        vmJavaLangObjectNull = (Vm) != null;
        if (vmJavaLangObjectNull) {

            Vm.recenterOnLocation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pickLocationInfo
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
