/*
 * Inflates or wraps item_care_site_information_details_ext_info and exposes its LinearLayout root,
 * an inner LinearLayout and a title TextView. inflate turns the layout into views and hands the
 * root to bind. bind finds content_layout, then tv_title, and fails fast on the first one absent.
 * The constructor and rootView are public, so a caller can also assemble an instance directly
 * without the checks in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_care_site_information_details_ext_info.
 */
public final class ItemCareSiteInformationExtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under content_layout. Being a ViewGroup, it can take child views added in code.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public, so NonNull here is only an annotation: values passed directly are stored as given,
   * without the lookups bind performs.
   */
  public ItemCareSiteInformationExtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareSiteInformationExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareSiteInformationExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching waits for the
    // attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_care_site_information_details_ext_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareSiteInformationExtBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception below names whichever of the two views was
    // missing.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCareSiteInformationExtBinding((LinearLayout) rootView, contentLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
