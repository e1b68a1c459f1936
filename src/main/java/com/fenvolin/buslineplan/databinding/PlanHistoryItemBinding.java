/*
 * Declares the data-binding holder for the plan history item layout. The static inflate and bind
 * methods delegate to ViewDataBinding with R.layout.plan_history_item and a binding component,
 * which defaults to DataBindingUtil's default component. The holder exposes the start and end
 * address texts, the item container and the arrow image. It carries one bindable TravelHistory in
 * mItem.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.model.TravelHistory;

public abstract class PlanHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressEnd;

  @NonNull
  public final TextView addressStart;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Read through getItem; writes go through setItem, which a concrete subclass implements.
   */
  @Bindable
  public TravelHistory mItem;

  /**
   * The first three arguments go straight to ViewDataBinding, and the view arguments are stored as
   * they are in the final fields.
   */
  public PlanHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressEnd, TextView addressStart, LinearLayout itemView, ImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEnd = addressEnd;
    this.addressStart = addressStart;
    this.itemView = itemView;
    this.ivArrow = ivArrow;
  }

  /**
   * Abstract here, so how the value is stored and whether views refresh depend on the subclass's
   * implementation.
   */
  public abstract void setItem(@Nullable TravelHistory item);

  @Nullable
  public TravelHistory getItem() {
    return mItem;
  }

  @NonNull
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and through the two-argument overload inflates with a null root
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanHistoryItemBinding>inflateInternal(inflater, R.layout.plan_history_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlanHistoryItemBinding>inflateInternal(inflater, R.layout.plan_history_item, null, false, component);
  }

  public static PlanHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (PlanHistoryItemBinding)bind(component, view, R.layout.plan_history_item);
  }
}
