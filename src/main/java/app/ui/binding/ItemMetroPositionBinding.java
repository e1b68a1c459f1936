/*
 * Binds the item_metro_position layout, a ConstraintLayout holding three text views, to final
 * fields. Callers build it through the three-argument inflate or hand an existing view to bind,
 * which looks up each id in turn and throws on the first one missing.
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

public final class ItemMetroPositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPositionFlag;

  @NonNull
  public final TextView tvPositionLine;

  @NonNull
  public final TextView tvPositionStation;

  public ItemMetroPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPositionFlag, @NonNull TextView tvPositionLine,
      @NonNull TextView tvPositionStation) {
    this.rootView = rootView;
    this.tvPositionFlag = tvPositionFlag;
    this.tvPositionLine = tvPositionLine;
    this.tvPositionStation = tvPositionStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always give a parent and an attach flag. A non-null
   * parent with attachToParent false gives the root layout params from that parent while leaving
   * it unattached.
   */
  @NonNull
  public static ItemMetroPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_metro_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetroPositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_position_flag;
      TextView tvPositionFlag = rootView.findViewById(id);
      if (tvPositionFlag == null) {
        break missingId;
      }

      id = R.id.tv_position_line;
      TextView tvPositionLine = rootView.findViewById(id);
      if (tvPositionLine == null) {
        break missingId;
      }

      id = R.id.tv_position_station;
      TextView tvPositionStation = rootView.findViewById(id);
      if (tvPositionStation == null) {
        break missingId;
      }

      // The root is cast only here, after all three text views are found.
      return new ItemMetroPositionBinding((ConstraintLayout) rootView, tvPositionFlag,
          tvPositionLine, tvPositionStation);
    }
    // Example: a root lacking tv_position_line passes the first check, breaks at the second, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
