/*
 * Holds typed references to the views of the fragment_rights_module layout: a ConstraintLayout
 * root with a baseline view, a banner ImageView, a MagicIndicator and a ViewPager. Both inflate
 * overloads end in bind, which looks up each child by id and either returns a fully populated
 * binding or throws. As a result, a caller never receives an instance with a null field.
 */
package com.fenvolin.rights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.rights.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("AllUnused")
public final class FragmentRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final MagicIndicator mgIndicator;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private FragmentRightsBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
      @NonNull ImageView ivBanner, @NonNull MagicIndicator mgIndicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.ivBanner = ivBanner;
    this.mgIndicator = mgIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rights_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed; the lookups run
    // baseline, iv_banner, mg_indicator, viewpager and stop at the first one missing.
    missingId: {
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.mg_indicator;
      MagicIndicator mgIndicator = rootView.findViewById(id);
      if (mgIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRightsBinding((ConstraintLayout) rootView, baseline, ivBanner, mgIndicator,
          viewpager);
    }
    // Converts the numeric id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
