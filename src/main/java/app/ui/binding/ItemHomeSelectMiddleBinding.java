/*
 * Inflates or wraps item_home_select_middle, whose LinearLayout root holds an ImageView and a
 * title TextView. Both inflate overloads lead to bind. bind resolves iv_home_function, then
 * tv_home_function_title, and builds the binding only when both exist; otherwise it throws with
 * the missing id's name. The public constructor lets callers skip those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds item_home_select_middle.
 */
public final class ItemHomeSelectMiddleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeFunction;

  @NonNull
  public final TextView tvHomeFunctionTitle;

  /**
   * Public and unchecked at run time: NonNull is only an annotation here, so values passed
   * directly are stored as given.
   */
  public ItemHomeSelectMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeFunction,
      @NonNull TextView tvHomeFunctionTitle) {
    this.rootView = rootView;
    this.ivHomeFunction = ivHomeFunction;
    this.tvHomeFunctionTitle = tvHomeFunctionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSelectMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSelectMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params. Attaching happens only through addView
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_home_select_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSelectMiddleBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and the first null stops the block with id naming that view
    // for the message below.
    missingId: {
      id = R.id.iv_home_function;
      ImageView ivHomeFunction = rootView.findViewById(id);
      if (ivHomeFunction == null) {
        break missingId;
      }

      id = R.id.tv_home_function_title;
      TextView tvHomeFunctionTitle = rootView.findViewById(id);
      if (tvHomeFunctionTitle == null) {
        break missingId;
      }

      return new ItemHomeSelectMiddleBinding((LinearLayout) rootView, ivHomeFunction, tvHomeFunctionTitle);
    }
    // Converts the int id into its resource name so the message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
