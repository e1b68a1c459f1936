package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds activity_subway_notice_details.
 */
public final class SubwayNoticeDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
=======
/** Typed view references for activity_subway_notice_details. */
public final class SubwayNoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
>>>>>>> main

  @NonNull
  public final TextView tvContent;

<<<<<<< HEAD
  public SubwayNoticeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
=======
  private SubwayNoticeDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
>>>>>>> main
    this.rootView = rootView;
    this.tvContent = tvContent;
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
  public static SubwayNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static SubwayNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static SubwayNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
    View root = inflater.inflate(R.layout.activity_subway_notice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayNoticeDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

<<<<<<< HEAD
      return new SubwayNoticeDetailsBinding((ConstraintLayout) rootView, tvContent);
=======
      return new SubwayNoticeDetailsBinding((LinearLayout) rootView, tvContent);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
