/*
 * Wires the fragment_line_plan layout to its view model slot without binding any value into the
 * views. The constructor maps three views, clears the root's lookup tag and schedules a pass.
 * setVm only records the model. executeBindings reads nothing and just resets the pending flags,
 * so the view model reaches the views only through code that uses getVm.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class FragmentLinePlanBindingImpl extends FragmentLinePlanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The header and content frame take slots 1 and 2, and slot 0 is the root, so mapBindings
        // builds a 3-entry array.
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.fr_content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * invalidateAll sets this word to 0x2, and executeBindings is the only place that clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentLinePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLinePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the frame and slot 1 as the header, matching the parent's parameter
        // order; the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.fenvolin.buslineplan.widget.LinePlanHeaderView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags so hasPendingBindings reports true until the first pass runs.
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
        // Any other id returns false; a value of another type for this id fails the cast.
        if (BindingIds.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.LinePlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.LinePlanViewModel Vm) {
        // Unlike setters that schedule a pass, this one sets no dirty bit and requests no rebind,
        // since no view reads the model.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered to report changes.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
