/*
 * Holds typed references to a message-entry screen: a text input, a label for content length and a
 * submit view under a LinearLayout root. inflate builds the tree and bind resolves the three views
 * by ID, returning a binding only when all exist and otherwise throwing with the missing ID's
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_leave_word. */
public final class ActivityLeaveWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Just a TextView reference; nothing in this class links it to etContent, so keeping it in step
   * with the input is up to the code that uses the binding.
   */
  @NonNull
  public final TextView contentLength;

  @NonNull
  public final TextView tvSubmit;

  private ActivityLeaveWordBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView contentLength, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.contentLength = contentLength;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is handled below so the returned root
    // is the inflated view.
    View root = inflater.inflate(R.layout.activity_leave_word, parent, false);
    // Requesting attachment with a null parent fails at addView, so a parent is required when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveWordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call with id left on the view that was not
    // found.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ActivityLeaveWordBinding((LinearLayout) rootView, etContent, contentLength, tvSubmit);
    }
    // If only tv_submit is missing, the message ends in ":id/tv_submit", after the first two
    // lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
