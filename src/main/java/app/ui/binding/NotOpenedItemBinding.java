/*
 * Wraps an item layout rooted at a LinearLayout that holds two text views, one bound as opened and
 * one as subCodeName. inflate creates the view and delegates to bind. bind resolves both ids in
 * order and throws a NullPointerException naming the first one it cannot find.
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

public final class NotOpenedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView opened;

  @NonNull
  public final TextView subCodeName;

  public NotOpenedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView opened,
      @NonNull TextView subCodeName) {
    this.rootView = rootView;
    this.opened = opened;
    this.subCodeName = subCodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotOpenedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The optional add below calls it
    // directly, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_not_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotOpenedItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_opened;
      TextView opened = rootView.findViewById(id);
      if (opened == null) {
        break missingId;
      }

      id = R.id.sub_code_name;
      TextView subCodeName = rootView.findViewById(id);
      if (subCodeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new NotOpenedItemBinding((LinearLayout) rootView, opened, subCodeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
