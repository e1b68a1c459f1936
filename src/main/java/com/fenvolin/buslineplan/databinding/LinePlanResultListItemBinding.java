/*
 * Abstract data binding base for line_plan_result_list_item, exposing the step flexbox and four
 * text views as final fields set by the subclass constructor. The static inflate and bind
 * overloads pass the default DataBindingUtil component down to ViewDataBinding's inflateInternal
 * or bind with this layout's id. Those calls return the concrete binding object, which is cast to
 * this type.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.buslineplan.R;

public abstract class LinePlanResultListItemBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flStep;

  @NonNull
  public final TextView tvCostTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvWalkDistance;

  /**
   * Called by the implementation with views taken from its mapped bindings array; _localFieldCount
   * is forwarded to ViewDataBinding for the number of observed fields.
   */
  public LinePlanResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flStep, TextView tvCostTime, TextView tvDesc, TextView tvTag,
      TextView tvWalkDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStep = flStep;
    this.tvCostTime = tvCostTime;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvWalkDistance = tvWalkDistance;
  }

  @NonNull
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the concrete binding for it, honouring root
    // and attachToRoot.
    return ViewDataBinding.<LinePlanResultListItemBinding>inflateInternal(inflater, R.layout.line_plan_result_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then binds the result.
    return ViewDataBinding.<LinePlanResultListItemBinding>inflateInternal(inflater, R.layout.line_plan_result_list_item, null, false, component);
  }

  public static LinePlanResultListItemBinding bind(@NonNull View view) {
    // The view must be the root of line_plan_result_list_item, because binding is resolved by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinePlanResultListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic result is cast to this abstract type; a view from a different layout yields a
    // different binding or none.
    return (LinePlanResultListItemBinding)bind(component, view, R.layout.line_plan_result_list_item);
  }
}
