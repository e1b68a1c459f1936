/*
 * Binds the activity_care_main layout to typed fields for three text views and a view pager.
 * inflate builds the tree and passes its root to bind. bind checks each child id in turn and
 * either returns a holder or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.widget.MViewPager;

public final class CareMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvMainHome;

  @NonNull
  public final AppCompatTextView tvMainMine;

  @NonNull
  public final AppCompatTextView tvMainQrcode;

  @NonNull
  public final MViewPager viewPager;

  public CareMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvMainHome,
      @NonNull AppCompatTextView tvMainMine, @NonNull AppCompatTextView tvMainQrcode,
      @NonNull MViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvMainHome = tvMainHome;
    this.tvMainMine = tvMainMine;
    this.tvMainQrcode = tvMainQrcode;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view the
    // layout's root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_care_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareMainBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child is present.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Each lookup records its id so the error can name the first missing view.
    int id;
    // For example, if tv_main_home and vp_content are both absent, the first check breaks with id
    // still set to R.id.tv_main_home. The message names only that id, and vp_content is never
    // searched.
    missingId: {
      id = R.id.tv_main_home;
      AppCompatTextView tvMainHome = rootView.findViewById(id);
      if (tvMainHome == null) {
        break missingId;
      }

      id = R.id.tv_main_mine;
      AppCompatTextView tvMainMine = rootView.findViewById(id);
      if (tvMainMine == null) {
        break missingId;
      }

      id = R.id.tv_main_qrcode;
      AppCompatTextView tvMainQrcode = rootView.findViewById(id);
      if (tvMainQrcode == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // findViewById's generic result is cast to MViewPager at this assignment, so a view of
      // another class with this id throws ClassCastException rather than the missing-view error.
      MViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CareMainBinding((ConstraintLayout) rootView, rootLayout, tvMainHome, tvMainMine,
          tvMainQrcode, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
