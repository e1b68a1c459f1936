/*
 * Abstract data binding for the layout_pick_address block, which holds three option rows, the
 * line1 view and a nullable Boolean simpleType variable. FragmentPoiSearchBinding includes it as a
 * nested binding, and its concrete class watches the simpleType field for changes. Callers inflate
 * or bind the block and then set simpleType through the abstract setter, which a subclass
 * implements. All inflate and bind overloads go through the ViewDataBinding helpers with this
 * layout id, using the default component when none is passed.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;

public abstract class LayoutPickAddressBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llCommonlyAddress;

  @NonNull
  public final LinearLayout llCurrentLocation;

  @NonNull
  public final LinearLayout llMapLocationPick;

  @Bindable
  public Boolean mSimpleType;

  public LayoutPickAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, LinearLayout llCommonlyAddress, LinearLayout llCurrentLocation,
      LinearLayout llMapLocationPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.llCommonlyAddress = llCommonlyAddress;
    this.llCurrentLocation = llCurrentLocation;
    this.llMapLocationPick = llMapLocationPick;
  }

  /**
   * Implemented by a subclass, and getSimpleType returns mSimpleType, so it reflects a set only if
   * that implementation writes the field.
   */
  public abstract void setSimpleType(@Nullable Boolean simpleType);

  @Nullable
  public Boolean getSimpleType() {
    return mSimpleType;
  }

  @NonNull
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only lends layout params, and the caller must add the
    // returned root itself.
    return ViewDataBinding.<LayoutPickAddressBinding>inflateInternal(inflater, R.layout.layout_pick_address, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPickAddressBinding>inflateInternal(inflater, R.layout.layout_pick_address, null, false, component);
  }

  public static LayoutPickAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from layout_pick_address, because the layout id selects the
    // binding that is cast here.
    return (LayoutPickAddressBinding)bind(component, view, R.layout.layout_pick_address);
  }
}
