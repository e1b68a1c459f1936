/*
 * Binds the care-repair screen's layout to one object whose public final fields point at its root
 * ConstraintLayout and six child views. Both inflate overloads build the tree from
 * R.layout.activity_care_repair and pass it to bind, and bind can also be called on a tree the
 * caller already has. bind resolves each child by id once, so later access is a field read rather
 * than a tree search. It throws instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ActivityCareRepairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRepairConfirm;

  @NonNull
  public final AppCompatTextView tvRepairEnd;

  @NonNull
  public final AppCompatTextView tvRepairStart;

  @NonNull
  public final TextView tvRepairTips;

  @NonNull
  public final View viewRepairEnd;

  @NonNull
  public final View viewRepairStart;

  /**
   * Fields are filled purely by position. tvRepairConfirm, tvRepairEnd and tvRepairStart share a
   * type, so swapping two of these arguments still compiles and silently attaches each field to
   * the wrong view.
   */
  public ActivityCareRepairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRepairConfirm, @NonNull AppCompatTextView tvRepairEnd,
      @NonNull AppCompatTextView tvRepairStart, @NonNull TextView tvRepairTips,
      @NonNull View viewRepairEnd, @NonNull View viewRepairStart) {
    this.rootView = rootView;
    this.tvRepairConfirm = tvRepairConfirm;
    this.tvRepairEnd = tvRepairEnd;
    this.tvRepairStart = tvRepairStart;
    this.tvRepairTips = tvRepairTips;
    this.viewRepairEnd = viewRepairEnd;
    this.viewRepairStart = viewRepairStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build layout params for the root, and
    // attachToRoot stays false. Attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_care_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareRepairBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id gets reported. If the first two views exist but
      // tv_repair_start does not, id still holds R.id.tv_repair_start when the break fires, and
      // the last three views are never searched.
      id = R.id.tv_repair_confirm;
      AppCompatTextView tvRepairConfirm = rootView.findViewById(id);
      if (tvRepairConfirm == null) {
        break missingId;
      }

      id = R.id.tv_repair_end;
      AppCompatTextView tvRepairEnd = rootView.findViewById(id);
      if (tvRepairEnd == null) {
        break missingId;
      }

      id = R.id.tv_repair_start;
      AppCompatTextView tvRepairStart = rootView.findViewById(id);
      if (tvRepairStart == null) {
        break missingId;
      }

      id = R.id.tv_repair_tips;
      TextView tvRepairTips = rootView.findViewById(id);
      if (tvRepairTips == null) {
        break missingId;
      }

      id = R.id.view_repair_end;
      View viewRepairEnd = rootView.findViewById(id);
      if (viewRepairEnd == null) {
        break missingId;
      }

      id = R.id.view_repair_start;
      View viewRepairStart = rootView.findViewById(id);
      if (viewRepairStart == null) {
        break missingId;
      }

      return new ActivityCareRepairBinding((ConstraintLayout) rootView, tvRepairConfirm, tvRepairEnd,
          tvRepairStart, tvRepairTips, viewRepairEnd, viewRepairStart);
    }
    // getResourceName renders the numeric id in package:type/entry form, so the message names the
    // id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
