/*
 * Wraps a layout whose root is a ConstraintLayout holding one text view for an empty state.
 * inflate creates the layout and passes its root to bind, which looks up that single text view and
 * throws, naming the ID, if it is absent.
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

public final class CommonEmptyTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView emptyText;

  public CommonEmptyTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because with true the inflater returns the parent, not this root; attaching
    // is done next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.common_empty_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyTicketBinding bind(@NonNull View rootView) {
    // The container is the root itself, not a looked-up child, so container and rootView always
    // refer to the same object, and a non-ConstraintLayout root throws ClassCastException here.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_empty;
      AppCompatTextView emptyText = (AppCompatTextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new CommonEmptyTicketBinding((ConstraintLayout) rootView, container, emptyText);
    }
    // Reached only when tv_empty was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
