/*
 * Holds direct references to the text view and plain view inside item_metro_line, so callers skip
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each child
 * by id once, then either returns a filled binding or throws naming the first id that was absent.
 * All fields are final, so one binding stays tied to one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_metro_line.
 */
public final class MetroLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final View viewLine;

  /**
   * Public, unlike the private constructors of most other bindings, so a caller that already holds
   * the three views can build a binding without any lookup; nothing here checks them for null.
   */
  public MetroLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLineName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvLineName = tvLineName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetroLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetroLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout parameters, and the addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_metro_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetroLineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a null result breaks out with that id still set and
    // the exception names the first missing view; later ids are never searched.
    missingId: {
      id = R.id.tv_line_name;
      TextView tvLineName = rootView.findViewById(id);
      if (tvLineName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new MetroLineBinding((ConstraintLayout) rootView, tvLineName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
