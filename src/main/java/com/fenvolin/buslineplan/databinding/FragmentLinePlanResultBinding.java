/*
 * Abstract typed holder for the fragment_line_plan_result layout that exposes its indicator row
 * and its plan list, so callers need no findViewById. Every inflate and bind overload ends in the
 * ViewDataBinding helpers with this layout id. When no binding component is passed, the default
 * component is used. The concrete subclass that maps the inflated tree fills the two final fields
 * through the constructor.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;

public abstract class FragmentLinePlanResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RecyclerView rvPlanList;

  /**
   * Both views arrive already resolved from the mapped array, and the subclass passes zero for
   * _localFieldCount because it observes no fields.
   */
  public FragmentLinePlanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llIndicator, RecyclerView rvPlanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicator = llIndicator;
    this.rvPlanList = rvPlanList;
  }

  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinePlanResultBinding>inflateInternal(inflater, R.layout.fragment_line_plan_result, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates a detached root, which the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentLinePlanResultBinding>inflateInternal(inflater, R.layout.fragment_line_plan_result, null, false, component);
  }

  public static FragmentLinePlanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinePlanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_line_plan_result, because the layout id decides
    // which binding comes back before the cast.
    return (FragmentLinePlanResultBinding)bind(component, view, R.layout.fragment_line_plan_result);
  }
}
