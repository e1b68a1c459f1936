/*
 * Binds the new activities alert dialog layout to typed fields for its indicator row, close image,
 * check TextView and image ViewPager. inflate inflates the layout without attaching it, adds it to
 * the parent only when asked, and passes the root to bind. bind resolves the four views by id in
 * that order and throws a NullPointerException naming the first one not found. The root is cast to
 * LinearLayout, so the layout's root must be one.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.common.R;

public final class DialogNewActivitiesAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ImageView newActivitiesClose;

  @NonNull
  public final TextView tvCheck;

  /**
   * Typed as the support ViewPager, so the view with id vp_images must be of that class;
   * findViewById's generic result is cast at the assignment in bind, and a view of another type
   * would fail there with a ClassCastException.
   */
  @NonNull
  public final ViewPager vpImages;

  private DialogNewActivitiesAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull ImageView newActivitiesClose,
      @NonNull TextView tvCheck, @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.newActivitiesClose = newActivitiesClose;
    this.tvCheck = tvCheck;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewActivitiesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so bind always receives the layout's own root
    // rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.dialog_new_activities_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewActivitiesAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.new_activities_close;
      ImageView newActivitiesClose = rootView.findViewById(id);
      if (newActivitiesClose == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.vp_images;
      ViewPager vpImages = rootView.findViewById(id);
      if (vpImages == null) {
        break missingId;
      }

      return new DialogNewActivitiesAlertBinding((LinearLayout) rootView, llIndicator,
          newActivitiesClose, tvCheck, vpImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
