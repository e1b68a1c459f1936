package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
<<<<<<< HEAD
=======
import android.widget.LinearLayout;
>>>>>>> main
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
<<<<<<< HEAD
import androidx.constraintlayout.widget.ConstraintLayout;
=======
>>>>>>> main
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

<<<<<<< HEAD
/**
 * Binds activity_leave_word.
 */
public final class ActivityLeaveWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentLength;
=======
/** Typed view references for activity_leave_word. */
public final class ActivityLeaveWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final EditText etContent;

  @NonNull
<<<<<<< HEAD
  public final TextView tvSubmit;

  public ActivityLeaveWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentLength,
      @NonNull EditText etContent,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.contentLength = contentLength;
    this.etContent = etContent;
=======
  public final TextView contentLength;

  @NonNull
  public final TextView tvSubmit;

  private ActivityLeaveWordBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView contentLength, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.contentLength = contentLength;
>>>>>>> main
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
<<<<<<< HEAD
  public ConstraintLayout getRoot() {
=======
  public LinearLayout getRoot() {
>>>>>>> main
    return rootView;
  }

  @NonNull
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
    View root = inflater.inflate(R.layout.activity_leave_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
<<<<<<< HEAD
      id = R.id.contentLength;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
=======
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
>>>>>>> main
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

<<<<<<< HEAD
      return new ActivityLeaveWordBinding((ConstraintLayout) rootView, contentLength, etContent, tvSubmit);
=======
      return new ActivityLeaveWordBinding((LinearLayout) rootView, etContent, contentLength, tvSubmit);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
