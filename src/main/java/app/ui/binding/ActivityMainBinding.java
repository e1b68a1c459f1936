/*
 * Holds typed references to the main layout's views: four matching sets of icon, container layout
 * and label named home, mine, qrcode and travel, plus a pager of type MViewPager. A binding is
 * made either by inflating the layout, which passes the new root to bind, or by calling bind on an
 * existing root. bind checks all thirteen child IDs in turn and throws on the first one missing,
 * so every field of a returned object is non-null. The root itself is not looked up but cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.widget.MViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The icon, layout and label fields come in four sets keyed home, mine, qrcode and travel; bind
   * fetches all four icons first, then all four layouts, then all four labels, not set by set.
   */
  @NonNull
  public final AppCompatImageView homeIcon;

  @NonNull
  public final AppCompatImageView mineIcon;

  @NonNull
  public final AppCompatImageView qrcodeIcon;

  @NonNull
  public final AppCompatImageView travelIcon;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final LinearLayout mineLayout;

  @NonNull
  public final LinearLayout qrcodeLayout;

  @NonNull
  public final LinearLayout travelLayout;

  @NonNull
  public final AppCompatTextView homeLabel;

  @NonNull
  public final AppCompatTextView mineLabel;

  @NonNull
  public final AppCompatTextView qrcodeLabel;

  @NonNull
  public final AppCompatTextView travelLabel;

  /**
   * Typed as MViewPager, so bind casts the vp_content view to it; a view of any other class there
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MViewPager viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView homeIcon, @NonNull AppCompatImageView mineIcon,
      @NonNull AppCompatImageView qrcodeIcon, @NonNull AppCompatImageView travelIcon,
      @NonNull LinearLayout homeLayout, @NonNull LinearLayout mineLayout,
      @NonNull LinearLayout qrcodeLayout, @NonNull LinearLayout travelLayout,
      @NonNull AppCompatTextView homeLabel, @NonNull AppCompatTextView mineLabel,
      @NonNull AppCompatTextView qrcodeLabel, @NonNull AppCompatTextView travelLabel,
      @NonNull MViewPager viewPager) {
    this.rootView = rootView;
    this.homeIcon = homeIcon;
    this.mineIcon = mineIcon;
    this.qrcodeIcon = qrcodeIcon;
    this.travelIcon = travelIcon;
    this.homeLayout = homeLayout;
    this.mineLayout = mineLayout;
    this.qrcodeLayout = qrcodeLayout;
    this.travelLayout = travelLayout;
    this.homeLabel = homeLabel;
    this.mineLabel = mineLabel;
    this.qrcodeLabel = qrcodeLabel;
    this.travelLabel = travelLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because with true the inflater would return the parent instead of the new
    // root, and bind must receive the root. When attachToParent is true the parent must be
    // non-null, as addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once a break leaves the block it holds the ID of the first
    // view not found; the lookup order therefore decides which missing view is reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.iv_main_home;
      AppCompatImageView homeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_mine;
      AppCompatImageView mineIcon = (AppCompatImageView) rootView.findViewById(id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_qrcode;
      AppCompatImageView qrcodeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (qrcodeIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_travel;
      AppCompatImageView travelIcon = (AppCompatImageView) rootView.findViewById(id);
      if (travelIcon == null) {
        break missingId;
      }

      id = R.id.layout_main_home;
      LinearLayout homeLayout = (LinearLayout) rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.layout_main_mine;
      LinearLayout mineLayout = (LinearLayout) rootView.findViewById(id);
      if (mineLayout == null) {
        break missingId;
      }

      id = R.id.layout_main_qrcode;
      LinearLayout qrcodeLayout = (LinearLayout) rootView.findViewById(id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_main_travel;
      LinearLayout travelLayout = (LinearLayout) rootView.findViewById(id);
      if (travelLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_home;
      AppCompatTextView homeLabel = (AppCompatTextView) rootView.findViewById(id);
      if (homeLabel == null) {
        break missingId;
      }

      id = R.id.tv_main_mine;
      AppCompatTextView mineLabel = (AppCompatTextView) rootView.findViewById(id);
      if (mineLabel == null) {
        break missingId;
      }

      id = R.id.tv_main_qrcode;
      AppCompatTextView qrcodeLabel = (AppCompatTextView) rootView.findViewById(id);
      if (qrcodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_main_travel;
      AppCompatTextView travelLabel = (AppCompatTextView) rootView.findViewById(id);
      if (travelLabel == null) {
        break missingId;
      }

      id = R.id.vp_content;
      MViewPager viewPager = (MViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, homeIcon, mineIcon, qrcodeIcon,
          travelIcon, homeLayout, mineLayout, qrcodeLayout, travelLayout, homeLabel, mineLabel,
          qrcodeLabel, travelLabel, viewPager);
    }
    // Converts the numeric ID into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
