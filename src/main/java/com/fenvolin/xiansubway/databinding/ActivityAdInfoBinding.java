/*
 * View binding for the ad screen layout. bind looks up four required views by id under a
 * FrameLayout root and keeps them as final fields; inflate builds the layout without a parent and
 * then binds it. A missing view stops binding with a NullPointerException naming its resource, so
 * the layout must keep these ids and view types.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvolin.xiansubway.R;

/** Binding for activity_ad_info. */
public final class ActivityAdInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvCountDown;

  private ActivityAdInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAd, @NonNull LinearLayout llCountDown, @NonNull ImageView ivAd, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.llAd = llAd;
    this.llCountDown = llCountDown;
    this.ivAd = ivAd;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout params stay unset until the
    // caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_ad_info, null, false));
  }

  @NonNull
  public static ActivityAdInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared throw below.
    missingId: {
      id = R.id.ll_ad;
      LinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityAdInfoBinding((FrameLayout) rootView, llAd, llCountDown, ivAd, tvCountDown);
    }
    // getResourceName gives the package:type/entry form, ending in id/ll_ad for the first view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
