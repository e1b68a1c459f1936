/*
 * Exposes the views of the commonly_address layout that code reaches directly, plus one nullable
 * address model, and offers static factories that create or attach this binding. Each inflate or
 * bind overload ends in a ViewDataBinding helper called with the commonly_address layout id. A
 * concrete subclass supplies setCommonlyAddress and pushes the model's values into the layout.
 * getCommonlyAddress returns whatever the last setter call stored.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.model.CommonlyAddress;

public abstract class CommonlyAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvAddBg;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvRemark;
    /**
     * The concrete setter stores the model here and the getter returns it unchanged, so it stays
     * null until a setter runs.
     */
    @Bindable
    public CommonlyAddress mCommonlyAddress;

    /**
     * The local field count goes straight to ViewDataBinding; each view argument is stored as
     * given into the field of the same name.
     */
    public CommonlyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvAdd, TextView tvAddBg, TextView tvAddress, TextView tvRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvAdd = tvAdd;
        this.tvAddBg = tvAddBg;
        this.tvAddress = tvAddress;
        this.tvRemark = tvRemark;
    }

    public abstract void setCommonlyAddress(@Nullable CommonlyAddress commonlyAddress);

    @Nullable
    public CommonlyAddress getCommonlyAddress() {
        return mCommonlyAddress;
    }

    @NonNull
    public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component, so the overloads without a component reach the
        // same inflateInternal call as the component overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated view is also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.commonly_address, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned views carry no layout
        // parameters from a container until the caller adds them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.commonly_address, null, false, component);
    }

    public static CommonlyAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonlyAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the commonly_address layout; the library
        // resolves the binding from that layout id.
        return (CommonlyAddressBinding)bind(component, view, R.layout.commonly_address);
    }
}
