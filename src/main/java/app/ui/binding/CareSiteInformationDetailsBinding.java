/*
 * Binds activity_care_site_information_details, whose root is a NestedScrollView, to seventeen
 * typed fields. These are text views for the site name and line, two direction labels each with a
 * first-time and a last-time text and a time layout, a phone number text, an image, and several
 * plain Views and LinearLayouts. inflate builds the tree and passes the root to bind, which
 * resolves every id in the declared order and constructs the binding in one call. A missing view
 * aborts the whole bind with a NullPointerException naming its id, so no partly filled binding is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class CareSiteInformationDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as a LinearLayout, matching the type bind uses for the view under ext_info_recycler; it
   * is not a RecyclerView.
   */
  @NonNull
  public final LinearLayout extInfoRecycler;

  @NonNull
  public final LinearLayout servicePhoneLayout;

  @NonNull
  public final TextView siteDirection1;

  @NonNull
  public final LinearLayout siteDirection1TimeLayout;

  @NonNull
  public final TextView siteDirection2;

  @NonNull
  public final LinearLayout siteDirection2TimeLayout;

  @NonNull
  public final ImageView siteImg;

  @NonNull
  public final View siteInfoBg;

  @NonNull
  public final TextView siteLine;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final View timeBg;

  @NonNull
  public final TextView tvDirection1FirstTime;

  @NonNull
  public final TextView tvDirection1LastTime;

  @NonNull
  public final TextView tvDirection2FirstTime;

  @NonNull
  public final TextView tvDirection2LastTime;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Nine parameters are TextViews and four are LinearLayouts, so swapping two of the same type in
   * the call from bind compiles but stores the wrong views; keep this list and that call in the
   * same order.
   */
  public CareSiteInformationDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout extInfoRecycler, @NonNull LinearLayout servicePhoneLayout,
      @NonNull TextView siteDirection1, @NonNull LinearLayout siteDirection1TimeLayout,
      @NonNull TextView siteDirection2, @NonNull LinearLayout siteDirection2TimeLayout,
      @NonNull ImageView siteImg, @NonNull View siteInfoBg, @NonNull TextView siteLine,
      @NonNull TextView siteName, @NonNull View timeBg, @NonNull TextView tvDirection1FirstTime,
      @NonNull TextView tvDirection1LastTime, @NonNull TextView tvDirection2FirstTime,
      @NonNull TextView tvDirection2LastTime, @NonNull TextView tvPhoneNumber,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.extInfoRecycler = extInfoRecycler;
    this.servicePhoneLayout = servicePhoneLayout;
    this.siteDirection1 = siteDirection1;
    this.siteDirection1TimeLayout = siteDirection1TimeLayout;
    this.siteDirection2 = siteDirection2;
    this.siteDirection2TimeLayout = siteDirection2TimeLayout;
    this.siteImg = siteImg;
    this.siteInfoBg = siteInfoBg;
    this.siteLine = siteLine;
    this.siteName = siteName;
    this.timeBg = timeBg;
    this.tvDirection1FirstTime = tvDirection1FirstTime;
    this.tvDirection1LastTime = tvDirection1LastTime;
    this.tvDirection2FirstTime = tvDirection2FirstTime;
    this.tvDirection2LastTime = tvDirection2LastTime;
    this.tvPhoneNumber = tvPhoneNumber;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CareSiteInformationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareSiteInformationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_care_site_information_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareSiteInformationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order; if several views are absent, only the first in this
      // sequence, starting with ext_info_recycler, appears in the exception.
      id = R.id.ext_info_recycler;
      LinearLayout extInfoRecycler = rootView.findViewById(id);
      if (extInfoRecycler == null) {
        break missingId;
      }

      id = R.id.service_phone_layout;
      LinearLayout servicePhoneLayout = rootView.findViewById(id);
      if (servicePhoneLayout == null) {
        break missingId;
      }

      id = R.id.site_direction1;
      TextView siteDirection1 = rootView.findViewById(id);
      if (siteDirection1 == null) {
        break missingId;
      }

      id = R.id.site_direction1_time_layout;
      LinearLayout siteDirection1TimeLayout = rootView.findViewById(id);
      if (siteDirection1TimeLayout == null) {
        break missingId;
      }

      id = R.id.site_direction2;
      TextView siteDirection2 = rootView.findViewById(id);
      if (siteDirection2 == null) {
        break missingId;
      }

      id = R.id.site_direction2_time_layout;
      LinearLayout siteDirection2TimeLayout = rootView.findViewById(id);
      if (siteDirection2TimeLayout == null) {
        break missingId;
      }

      id = R.id.site_img;
      ImageView siteImg = rootView.findViewById(id);
      if (siteImg == null) {
        break missingId;
      }

      id = R.id.site_info_bg;
      View siteInfoBg = rootView.findViewById(id);
      if (siteInfoBg == null) {
        break missingId;
      }

      id = R.id.site_line;
      TextView siteLine = rootView.findViewById(id);
      if (siteLine == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = rootView.findViewById(id);
      if (siteName == null) {
        break missingId;
      }

      // This id is written timeBg in camel case, unlike the snake-case ids around it, and must
      // match the layout's id exactly or findViewById returns null and bind throws.
      id = R.id.timeBg;
      View timeBg = rootView.findViewById(id);
      if (timeBg == null) {
        break missingId;
      }

      id = R.id.tv_direction1_first_time;
      TextView tvDirection1FirstTime = rootView.findViewById(id);
      if (tvDirection1FirstTime == null) {
        break missingId;
      }

      id = R.id.tv_direction1_last_time;
      TextView tvDirection1LastTime = rootView.findViewById(id);
      if (tvDirection1LastTime == null) {
        break missingId;
      }

      id = R.id.tv_direction2_first_time;
      TextView tvDirection2FirstTime = rootView.findViewById(id);
      if (tvDirection2FirstTime == null) {
        break missingId;
      }

      id = R.id.tv_direction2_last_time;
      TextView tvDirection2LastTime = rootView.findViewById(id);
      if (tvDirection2LastTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NestedScrollView; a different root
      // type fails here with ClassCastException, after all seventeen lookups have succeeded.
      return new CareSiteInformationDetailsBinding((NestedScrollView) rootView, extInfoRecycler,
          servicePhoneLayout, siteDirection1, siteDirection1TimeLayout, siteDirection2,
          siteDirection2TimeLayout, siteImg, siteInfoBg, siteLine, siteName, timeBg,
          tvDirection1FirstTime, tvDirection1LastTime, tvDirection2FirstTime, tvDirection2LastTime,
          tvPhoneNumber, viewPlaceholder);
    }
    // Reached only through a break; id then holds the last value assigned, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
