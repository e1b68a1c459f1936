/*
 * Binding type for the fragment_line_plan_home layout. Its public final fields hold the layout's
 * views and two nested address bindings, and mVm holds the view model that a subclass's setVm
 * stores and pushes into those views. Every static inflate and bind entry point ends in a
 * ViewDataBinding helper that is keyed on R.layout.fragment_line_plan_home, using either the
 * default component or one the caller supplies. Callers first inflate or bind, then set the view
 * model; the subclass applies values on its next binding pass.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel;

/**
 * Abstract so that only a subclass holding the flag and observer logic can be instantiated;
 * callers reach it through inflate or bind and then talk to this type.
 */
public abstract class FragmentLinePlanHomeBinding extends ViewDataBinding {
  /**
   * Nested binding for the first included address block; the implementation feeds it entry 0 of
   * the view model's address list, and entry 1 goes to address2.
   */
  @NonNull
  public final CommonlyAddressBinding address1;

  @NonNull
  public final CommonlyAddressBinding address2;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView linePlanRecyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llMapLocation;

  @NonNull
  public final RelativeLayout llMyLocation;

  @NonNull
  public final TextView moreAddress;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView tvCommonlyAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMapLocation;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvTitleHistory;

  /**
   * Written only through setVm in the subclass; getVm returns it unchanged and may return null
   * before a view model is set.
   */
  @Bindable
  public LinePlanHomeViewModel mVm;

  /**
   * All views arrive already located, so this constructor only stores them; _localFieldCount tells
   * the base class how many observable slots to track, and the implementation passes 5.
   */
  public FragmentLinePlanHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonlyAddressBinding address1, CommonlyAddressBinding address2,
      ConstraintLayout clHistory, ImageView ivClean, ImageView ivMore, ImageView ivTitle,
      RecyclerView linePlanRecyclerView, LinearLayout llEmpty, RelativeLayout llMapLocation,
      RelativeLayout llMyLocation, TextView moreAddress, TextView showMore,
      TextView tvCommonlyAddress, TextView tvDesc, TextView tvMapLocation, TextView tvMyLocation,
      TextView tvTitleHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.address2 = address2;
    this.clHistory = clHistory;
    this.ivClean = ivClean;
    this.ivMore = ivMore;
    this.ivTitle = ivTitle;
    this.linePlanRecyclerView = linePlanRecyclerView;
    this.llEmpty = llEmpty;
    this.llMapLocation = llMapLocation;
    this.llMyLocation = llMyLocation;
    this.moreAddress = moreAddress;
    this.showMore = showMore;
    this.tvCommonlyAddress = tvCommonlyAddress;
    this.tvDesc = tvDesc;
    this.tvMapLocation = tvMapLocation;
    this.tvMyLocation = tvMyLocation;
    this.tvTitleHistory = tvTitleHistory;
  }

  /**
   * Implementations must store the model in mVm and schedule a rebind; null is accepted and clears
   * what the views show.
   */
  public abstract void setVm(@Nullable LinePlanHomeViewModel vm);

  @Nullable
  public LinePlanHomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_line_plan_home layout, since the binding is looked up
   * by that layout id.
   */
  public static FragmentLinePlanHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentLinePlanHomeBinding>inflateInternal(inflater, R.layout.fragment_line_plan_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view stays detached and gets no layout
    // params from any parent.
    return ViewDataBinding.<FragmentLinePlanHomeBinding>inflateInternal(inflater, R.layout.fragment_line_plan_home, null, false, component);
  }

  @Deprecated
  public static FragmentLinePlanHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id and the result is cast to this type.
    return (FragmentLinePlanHomeBinding)bind(component, view, R.layout.fragment_line_plan_home);
  }
}
