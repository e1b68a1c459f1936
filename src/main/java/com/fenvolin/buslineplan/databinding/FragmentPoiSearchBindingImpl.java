/*
 * Concrete binding for fragment_poi_search that wires the included layout_pick_address binding
 * into its own rebind cycle. The constructor maps the tree into three slots, registers the nested
 * binding as contained and then invalidates. From then on, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the nested binding as well. A simpleType
 * change reported by the nested binding only sets a local dirty bit, since this layout has no
 * expressions of its own.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslineplan.R;

import com.fenvolin.buslineplan.BindingIds;

public class FragmentPoiSearchBindingImpl extends FragmentPoiSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: the layout_pick_address block goes into slot 1, and
        // the history list, found by id, goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_pick_address"},
            new int[] {1},
            new int[] {com.fenvolin.buslineplan.R.layout.layout_pick_address});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.history_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPoiSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPoiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, and index 0 is the nested binding that onFieldChange watches.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) bindings[1]
            );
        // Makes this binding the container of the nested one, so a rebind request from the nested
        // binding is handled through this binding.
        setContainedBinding(this.layoutPickAddress);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit, and 0x1 is kept for simpleType changes
                // reported by the nested binding.
                mDirtyFlags = 0x2L;
        }
        // The nested block is invalidated too, so a full rebind also reaches its views.
        layoutPickAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested binding has any.
        if (layoutPickAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes LiveData with the same owner as this one.
        layoutPickAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the nested binding, and the cast holds because it is the only local
                // field.
                return onChangeLayoutPickAddress((com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPickAddress(com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding LayoutPickAddress, int fieldId) {
        // Only a simpleType change counts: any other field id returns false and leaves the flags
        // untouched.
        if (fieldId == BindingIds.simpleType) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and then the nested binding runs its own pending bindings,
        // because this layout has nothing to evaluate.
        executeBindingsOn(layoutPickAddress);
    }
    private  long mDirtyFlags = -1L;
}
