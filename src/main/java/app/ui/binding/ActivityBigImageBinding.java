/*
 * Typed access to the activity_big_image layout: the root ConstraintLayout and the pinch-zoom
 * image view. inflate always inflates without attaching and then adds the root itself only when
 * asked. bind looks up every required view and throws, naming the missing id, if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import bridato.metro.xian.widget.PinchImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_big_image. */
public final class ActivityBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinchImageView ivBig;

  private ActivityBigImageBinding(@NonNull ConstraintLayout rootView, @NonNull PinchImageView ivBig) {
    this.rootView = rootView;
    this.ivBig = ivBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent provides its layout params. An attachToParent value of true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigImageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.iv_big;
      PinchImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      // The cast throws if the root view is not a ConstraintLayout.
      return new ActivityBigImageBinding((ConstraintLayout) rootView, ivBig);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
