/*
 * Abstract base for the line plan detail layout, exposing its map, wrapper, back and top images,
 * bottom sheet, view pager, indicator and step list as public final views. The constructor assigns
 * them once and declares no bindable variables. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the base
 * bind. The overloads without a component use DataBindingUtil's default component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.fenvolin.buslineplan.R;

public abstract class ActivityLinePlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final FrameLayout flVp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout mapWrapper;

  @NonNull
  public final RecyclerView rvPlanStepList;

  @NonNull
  public final ImageView topBar;

  @NonNull
  public final ViewPager vpPlanList;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the detail subclass passes 0
   * because it observes nothing.
   */
  public ActivityLinePlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSheet, FrameLayout flVp, ImageView ivBack, LinearLayout llIndicator,
      MapView mapView, FrameLayout mapWrapper, RecyclerView rvPlanStepList, ImageView topBar,
      ViewPager vpPlanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.flVp = flVp;
    this.ivBack = ivBack;
    this.llIndicator = llIndicator;
    this.mapView = mapView;
    this.mapWrapper = mapWrapper;
    this.rvPlanStepList = rvPlanStepList;
    this.topBar = topBar;
    this.vpPlanList = vpPlanList;
  }

  @NonNull
  public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was set as the app default through
    // DataBindingUtil, or null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root and attaches it only when attachToRoot is
    // true, then returns the binding for the inflated view.
    return ViewDataBinding.<ActivityLinePlanDetailBinding>inflateInternal(inflater, R.layout.activity_line_plan_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root's own layout params are not resolved against any
    // container.
    return ViewDataBinding.<ActivityLinePlanDetailBinding>inflateInternal(inflater, R.layout.activity_line_plan_detail, null, false, component);
  }

  public static ActivityLinePlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinePlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding from the layout id; the cast assumes that id maps to a
    // subclass of this type.
    return (ActivityLinePlanDetailBinding)bind(component, view, R.layout.activity_line_plan_detail);
  }
}
