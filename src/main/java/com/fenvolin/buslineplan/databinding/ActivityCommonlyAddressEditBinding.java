/*
 * Abstract binding for the activity_commonly_address_edit layout. It holds the layout's views as
 * final fields, the binding of the included pick-address layout, and the mVm view model variable,
 * and it offers static inflate and bind factories. setVm and the actual binding logic are left to
 * a subclass. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout's id,
 * so the concrete object comes from the layout-id lookup in the mapper.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel;

public abstract class ActivityCommonlyAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * This is the binding object of the included layout, not a View; its own fields give access to
   * that layout's views.
   */
  @NonNull
  public final LayoutPickAddressBinding layoutPickAddress;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Only the subclass's setVm writes this field; getVm returns it, and it is null until setVm has
   * been called.
   */
  @Bindable
  public CommonlyAddressEditViewModel mVm;

  /**
   * Every view arrives already resolved by the subclass; _localFieldCount is the number of
   * observed fields the subclass tracks and is handed to ViewDataBinding as is.
   */
  public ActivityCommonlyAddressEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etAddress, AppCompatEditText etRemark,
      RecyclerView historyRecyclerView, LayoutPickAddressBinding layoutPickAddress,
      LinearLayout llAddress, LinearLayout llRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etRemark = etRemark;
    this.historyRecyclerView = historyRecyclerView;
    this.layoutPickAddress = layoutPickAddress;
    this.llAddress = llAddress;
    this.llRemark = llRemark;
  }

  public abstract void setVm(@Nullable CommonlyAddressEditViewModel vm);

  @Nullable
  public CommonlyAddressEditViewModel getVm() {
    return mVm;
  }

  /**
   * The short forms supply DataBindingUtil's default component and then delegate to the deprecated
   * overloads, which take an explicit component.
   */
  @NonNull
  public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonlyAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonlyAddressEditBinding>inflateInternal(inflater, R.layout.activity_commonly_address_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonlyAddressEditBinding>inflateInternal(inflater, R.layout.activity_commonly_address_edit, null, false, component);
  }

  /**
   * ViewDataBinding.bind passes this layout's id to the mapper, which throws
   * IllegalArgumentException if the view's tag is not "layout/activity_commonly_address_edit_0";
   * otherwise the cast holds.
   */
  @Deprecated
  public static ActivityCommonlyAddressEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommonlyAddressEditBinding)bind(component, view, R.layout.activity_commonly_address_edit);
  }
}
