/*
 * Abstract binding for the activity_commonly_adress layout. It exposes the address RecyclerView,
 * the add row and its two text views as final fields, together with a CommonlyAddressViewModel
 * variable. The static factories use the default component unless one is passed in, and each goes
 * through inflateInternal or bind with R.layout.activity_commonly_adress. setVm is left to a
 * subclass.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel;

public abstract class ActivityCommonlyAdressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddBg;

  /**
   * Only a subclass's setVm writes this field; it is null until then, and getVm simply returns it.
   */
  @Bindable
  public CommonlyAddressViewModel mVm;

  /**
   * The constructor only stores the views; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public ActivityCommonlyAdressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressRecyclerView, LinearLayout llAdd, TextView tvAdd,
      TextView tvAddBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressRecyclerView = addressRecyclerView;
    this.llAdd = llAdd;
    this.tvAdd = tvAdd;
    this.tvAddBg = tvAddBg;
  }

  public abstract void setVm(@Nullable CommonlyAddressViewModel vm);

  @Nullable
  public CommonlyAddressViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot follows the usual LayoutInflater meaning; the layout id is fixed in the delegate.
   */
  @NonNull
  public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonlyAdressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonlyAdressBinding>inflateInternal(inflater, R.layout.activity_commonly_adress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonlyAdressBinding>inflateInternal(inflater, R.layout.activity_commonly_adress, null, false, component);
  }

  /**
   * The cast relies on the mapper's tag check, which throws IllegalArgumentException if the view's
   * tag is not "layout/activity_commonly_adress_0".
   */
  @Deprecated
  public static ActivityCommonlyAdressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonlyAdressBinding)bind(component, view, R.layout.activity_commonly_adress);
  }
}
