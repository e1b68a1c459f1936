/*
 * View binding for the launcher layout. bind requires one ViewPager2 with id vp_images under a
 * FrameLayout root, and inflate builds the layout with no parent before binding. A missing pager
 * throws NullPointerException with its resource name, and a root of another type fails the cast.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvolin.xiansubway.R;

/** Binding for activity_launcher. */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpImages;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_launcher, null, false));
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can report which id failed.
    int id;
    missingId: {
      id = R.id.vp_images;
      ViewPager2 vpImages = rootView.findViewById(id);
      if (vpImages == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((FrameLayout) rootView, vpImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
