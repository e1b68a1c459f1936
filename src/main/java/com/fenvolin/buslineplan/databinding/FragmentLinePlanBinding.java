/*
 * Exposes the root's two children from the fragment_line_plan layout, a content frame and a
 * line-plan header, and holds an optional line-plan view model. Static inflate and bind overloads
 * each end in a ViewDataBinding helper with the fragment_line_plan layout id. A concrete subclass
 * supplies setVm, and getVm returns the last value it stored. Callers reach the two views through
 * the public fields.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel;
import com.fenvolin.buslineplan.widget.LinePlanHeaderView;

public abstract class FragmentLinePlanBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frContent;
    @NonNull
    public final LinePlanHeaderView headerView;
    /**
     * Holds only what the concrete setVm stores; it is null until then.
     */
    @Bindable
    public LinePlanViewModel mVm;

    /**
     * The two views are stored as given, and the local field count goes straight to
     * ViewDataBinding.
     */
    public FragmentLinePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frContent, LinePlanHeaderView headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frContent = frContent;
        this.headerView = headerView;
    }

    public abstract void setVm(@Nullable LinePlanViewModel vm);

    @Nullable
    public LinePlanViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so both kinds of overload reach the same inflateInternal
        // call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view is added to root only when attachToRoot is true; otherwise root just
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_line_plan, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the result to a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_line_plan, null, false, component);
    }

    public static FragmentLinePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLinePlanBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from the fragment_line_plan layout.
        return (FragmentLinePlanBinding)bind(component, view, R.layout.fragment_line_plan);
    }
}
