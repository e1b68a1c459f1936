/*
 * Wraps a ConstraintLayout-rooted layout containing one text view and three plain views bound as
 * navigation, server and wisdom. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up the four ids in order and throws a NullPointerException naming the first one
 * absent. Title's id is read through the imported androidx.loader class, while the layout and the
 * other ids are written with the full app package name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;

public final class TravelFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View navigation;

  @NonNull
  public final View server;

  @NonNull
  public final View wisdom;

  public TravelFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull View navigation, @NonNull View server, @NonNull View wisdom) {
    this.rootView = rootView;
    this.title = title;
    this.navigation = navigation;
    this.server = server;
    this.wisdom = wisdom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The full package is written out because the short name in this file refers to the
    // androidx.loader import.
    View root = inflater.inflate(com.fenvolin.xiansubway.R.layout.fragment_travel_function, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFunctionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // This lookup uses whatever id the imported androidx.loader class assigns to title, so the
      // layout's title view must carry that same id for bind to succeed.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_travel_navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_travel_server;
      View server = rootView.findViewById(id);
      if (server == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_travel_wisdom;
      View wisdom = rootView.findViewById(id);
      if (wisdom == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root cast still requires a
      // ConstraintLayout.
      return new TravelFunctionBinding((ConstraintLayout) rootView, title, navigation, server,
          wisdom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
