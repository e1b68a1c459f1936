/*
 * Exposes the views of the dialog_setting_address layout that code reaches directly, including the
 * close, edit, to-top and delete containers, plus one nullable address model called item. Static
 * inflate and bind overloads each end in a ViewDataBinding helper with the dialog_setting_address
 * layout id. A concrete subclass supplies setItem and fills the text views from the model. getItem
 * returns the value the last setter call stored.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.model.CommonlyAddress;

public abstract class DialogSettingAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final LinearLayout llAddressDelete;
    @NonNull
    public final LinearLayout llAddressEdit;
    @NonNull
    public final LinearLayout llAddressToTop;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvHomeAddress;
    /**
     * Written only by the concrete setItem and read by getItem; it stays null until a setter runs.
     */
    @Bindable
    public CommonlyAddress mItem;

    /**
     * The view arguments are stored in declaration order into the fields of the same names, and
     * the local field count goes straight to ViewDataBinding.
     */
    public DialogSettingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivHome, LinearLayout llAddressDelete, LinearLayout llAddressEdit, LinearLayout llAddressToTop, TextView tvHome, TextView tvHomeAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHome = ivHome;
        this.llAddressDelete = llAddressDelete;
        this.llAddressEdit = llAddressEdit;
        this.llAddressToTop = llAddressToTop;
        this.tvHome = tvHome;
        this.tvHomeAddress = tvHomeAddress;
    }

    public abstract void setItem(@Nullable CommonlyAddress item);

    @Nullable
    public CommonlyAddress getItem() {
        return mItem;
    }

    @NonNull
    public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so the overloads without a component and the component
        // overloads share one inflateInternal path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root supplies layout parameters; the inflated view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_setting_address, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // before it receives layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_setting_address, null, false, component);
    }

    public static DialogSettingAddressBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSettingAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from the dialog_setting_address layout, since
        // the library resolves the binding from that layout id.
        return (DialogSettingAddressBinding)bind(component, view, R.layout.dialog_setting_address);
    }
}
