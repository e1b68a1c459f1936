/*
 * Binds the four required children of the item_care_site_information_details_ext_info_content
 * layout to typed fields. A caller either inflates with inflate, which then calls bind, or passes
 * an already inflated root to bind directly. Either way a binding exists only if every ID is
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/item_care_site_information_details_ext_info_content
 */
public final class CareSiteInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  /**
   * Found under view_elevator and typed only as View, so callers need a cast for subclass methods.
   */
  @NonNull
  public final View elevatorView;

  public CareSiteInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView infoText, @NonNull TextView nameText, @NonNull View elevatorView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.nameText = nameText;
    this.elevatorView = elevatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareSiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareSiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. It is added to parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.item_care_site_information_details_ext_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareSiteInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, info, name, elevator. The first one that returns null decides
    // which ID is reported, and later IDs are not checked.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_elevator;
      View elevatorView = rootView.findViewById(id);
      if (elevatorView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails.
      return new CareSiteInfoBinding((ConstraintLayout) rootView, iconImage, infoText, nameText,
          elevatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every field of a constructed binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
