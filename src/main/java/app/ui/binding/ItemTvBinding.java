/*
 * Inflates or wraps item_tv, whose root view is itself the TextView. There are no child lookups:
 * bind only rejects null and casts, so the binding's single field is the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_tv: a list row that is a single TextView.
 */
public final class ItemTvBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast, since casting null succeeds, and be stored
    // despite NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if item_tv's root is not a TextView.
    return new ItemTvBinding((TextView) rootView);
  }
}
