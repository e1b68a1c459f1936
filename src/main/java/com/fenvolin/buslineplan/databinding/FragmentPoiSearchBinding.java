/*
 * Abstract typed holder for the fragment_poi_search layout that exposes its history list and the
 * binding of the included layout_pick_address block. The inflate and bind overloads all resolve to
 * the ViewDataBinding helpers with this layout id. When no component is given, they fill in the
 * default one. The concrete subclass supplies the two final fields through the constructor.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;

public abstract class FragmentPoiSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * This is a nested binding rather than a view, so callers reach the included block's views and
   * its simpleType variable through it.
   */
  @NonNull
  public final LayoutPickAddressBinding layoutPickAddress;

  /**
   * The subclass passes one local field here, and that field is this nested binding, observed for
   * changes.
   */
  public FragmentPoiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyRecyclerView, LayoutPickAddressBinding layoutPickAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRecyclerView = historyRecyclerView;
    this.layoutPickAddress = layoutPickAddress;
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params and the caller adds the root.
    return ViewDataBinding.<FragmentPoiSearchBinding>inflateInternal(inflater, R.layout.fragment_poi_search, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiSearchBinding>inflateInternal(inflater, R.layout.fragment_poi_search, null, false, component);
  }

  public static FragmentPoiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_poi_search, because the layout id selects the
    // binding that gets cast.
    return (FragmentPoiSearchBinding)bind(component, view, R.layout.fragment_poi_search);
  }
}
