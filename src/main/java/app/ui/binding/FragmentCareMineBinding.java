/*
 * Inflates or wraps the fragment_care_mine layout and hands back its LinearLayout root and four
 * TextViews as final fields. Both inflate overloads lead to bind. bind looks up each view by id in
 * a fixed order and calls the private constructor only when all four are found, so a returned
 * binding never holds a null view. A caller inflates once, keeps the binding and uses getRoot as
 * the content view.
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

/** Typed view references for fragment_care_mine. */
public final class FragmentCareMineBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout's top element must be one or binding
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvExit;

  private FragmentCareMineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPayMethod, @NonNull TextView tvCheckUpdate, @NonNull TextView tvAboutUs, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvPayMethod = tvPayMethod;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvAboutUs = tvAboutUs;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FragmentCareMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_care_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareMineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view. For
    // example, if tv_check_update is absent the block stops there, and tv_about_us and tv_exit are
    // never searched.
    missingId: {
      id = R.id.tv_pay_method;
      TextView tvPayMethod = rootView.findViewById(id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = rootView.findViewById(id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      return new FragmentCareMineBinding((LinearLayout) rootView, tvPayMethod, tvCheckUpdate, tvAboutUs, tvExit);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
