/*
 * Declares the binding for a searched point-of-interest row: six view references and three
 * bindable values, which are a PoiItem from the map services library, a distance string and a
 * history flag. Getters return the stored fields. Setters are abstract, so the subclass marks its
 * dirty bits and schedules a rebind. The static inflate and bind methods create an instance for
 * the search_poi_item layout, either by inflating it or by wrapping a view already inflated from
 * it.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.services.core.PoiItem;
import com.fenvolin.buslineplan.R;

public abstract class SearchPoiItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivGoHere;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TextView simpleAddress;

  @NonNull
  public final TextView tvGoHere;

  /**
   * Written by setDistance in the subclass and read back through getDistance.
   */
  @Bindable
  public String mDistance;

  /**
   * Nullable Boolean; the subclass treats null as false when binding.
   */
  @Bindable
  public Boolean mIsHistory;

  @Bindable
  public PoiItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * come from its mapped bindings array.
   */
  public SearchPoiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailAddress, RelativeLayout itemView, ImageView ivGoHere, ImageView ivHistory,
      TextView simpleAddress, TextView tvGoHere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailAddress = detailAddress;
    this.itemView = itemView;
    this.ivGoHere = ivGoHere;
    this.ivHistory = ivHistory;
    this.simpleAddress = simpleAddress;
    this.tvGoHere = tvGoHere;
  }

  /**
   * The subclass stores the value, raises its own dirty bit and requests a rebind.
   */
  public abstract void setDistance(@Nullable String distance);

  @Nullable
  public String getDistance() {
    return mDistance;
  }

  public abstract void setIsHistory(@Nullable Boolean isHistory);

  @Nullable
  public Boolean getIsHistory() {
    return mIsHistory;
  }

  public abstract void setItem(@Nullable PoiItem item);

  @Nullable
  public PoiItem getItem() {
    return mItem;
  }

  /**
   * Inflates against the given parent; attachToRoot decides whether the new row is added to that
   * parent.
   */
  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit binding component instead of
   * DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchPoiItemBinding>inflateInternal(inflater, R.layout.search_poi_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchPoiItemBinding>inflateInternal(inflater, R.layout.search_poi_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from search_poi_item, using the default binding component.
   */
  public static SearchPoiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPoiItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SearchPoiItemBinding)bind(bindingComponent, view, R.layout.search_poi_item);
  }
}
