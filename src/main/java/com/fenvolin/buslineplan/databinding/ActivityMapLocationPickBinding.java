/*
 * Abstract base for the map location picking layout, exposing a Button, a bottom LinearLayout, an
 * ImageView and a MapView as final fields. It also holds the bindable view model field mVm.
 * Subclasses must assign mVm in setVm and schedule a rebind, while getVm simply returns it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel;

public abstract class ActivityMapLocationPickBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ImageView imgPosition;

  @NonNull
  public final MapView mapView;

  /**
   * Null until setVm is called, and null again if setVm is given null; subclass bindings must
   * handle that case.
   */
  @Bindable
  public MapLocationPickViewModel mVm;

  public ActivityMapLocationPickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, LinearLayout clBottom, ImageView imgPosition,
      MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.clBottom = clBottom;
    this.imgPosition = imgPosition;
    this.mapView = mapView;
  }

  /**
   * Abstract so the implementation can mark its dirty flags and request a rebind alongside storing
   * the value.
   */
  public abstract void setVm(@Nullable MapLocationPickViewModel vm);

  @Nullable
  public MapLocationPickViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMapLocationPickBinding>inflateInternal(inflater, R.layout.activity_map_location_pick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapLocationPickBinding>inflateInternal(inflater, R.layout.activity_map_location_pick, null, false, component);
  }

  public static ActivityMapLocationPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapLocationPickBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id maps to a subclass of this type.
    return (ActivityMapLocationPickBinding)bind(component, view, R.layout.activity_map_location_pick);
  }
}
