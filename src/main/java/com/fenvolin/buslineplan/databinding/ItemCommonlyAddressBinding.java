/*
 * Abstract data binding for one address row in the item_commonly_address layout, holding three
 * images, two labels and the CommonlyAddress in the bindable item variable. Callers inflate or
 * bind a row and then call setItem. The concrete subclass fills the labels and the visibility of
 * iconTop from that item on the next binding pass. All inflate and bind overloads end in the
 * ViewDataBinding helpers with this layout id, and they take the default component when none is
 * given.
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

public abstract class ItemCommonlyAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @Bindable
  public CommonlyAddress mItem;

  /**
   * The views arrive already resolved from the mapped array, and the subclass passes zero
   * observable fields because the item is read on each pass, not listened to.
   */
  public ItemCommonlyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView iconTop, ImageView ivOperation, TextView tvDetail, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconTop = iconTop;
    this.ivOperation = ivOperation;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  /**
   * Implemented by a subclass, and a null item is accepted.
   */
  public abstract void setItem(@Nullable CommonlyAddress item);

  @Nullable
  public CommonlyAddress getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonlyAddressBinding>inflateInternal(inflater, R.layout.item_commonly_address, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonlyAddressBinding>inflateInternal(inflater, R.layout.item_commonly_address, null, false, component);
  }

  public static ItemCommonlyAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonlyAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_commonly_address, because the layout id picks the
    // binding that is cast.
    return (ItemCommonlyAddressBinding)bind(component, view, R.layout.item_commonly_address);
  }
}
