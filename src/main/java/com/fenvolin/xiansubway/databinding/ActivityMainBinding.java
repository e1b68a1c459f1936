/*
 * View binding for activity_main_module. bind finds the ViewPager2 and then the TabBar under a
 * LinearLayout root, and inflate builds the layout with no parent first. The first missing view is
 * the one named in the NullPointerException, so a layout lacking both reports viewpager.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvolin.common.widget.TabBar;
import com.fenvolin.xiansubway.R;

/** Binding for activity_main_module (activity_main is the program's main layout). */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TabBar tabBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpager, @NonNull TabBar tabBar) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates activity_main_module, not activity_main, so edits to the main layout do not
    // reach this binding.
    return bind(inflater.inflate(R.layout.activity_main_module, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabBar tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, viewpager, tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
