/*
 * Binds a ConstraintLayout-rooted layout that holds a confirm text, start and end texts, a tips
 * text and two indicator views named after start and end. Both inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a root obtained elsewhere. bind
 * finds the six views in order and throws a NullPointerException naming the first missing id, so
 * every field of a returned binding is set.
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

public final class RepairActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView repairConfirm;

  @NonNull
  public final AppCompatTextView repairEnd;

  @NonNull
  public final AppCompatTextView repairStart;

  @NonNull
  public final TextView tips;

  @NonNull
  public final View repairEndIndicator;

  @NonNull
  public final View repairStartIndicator;

  public RepairActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView repairConfirm, @NonNull AppCompatTextView repairEnd,
      @NonNull AppCompatTextView repairStart, @NonNull TextView tips,
      @NonNull View repairEndIndicator, @NonNull View repairStartIndicator) {
    this.rootView = rootView;
    this.repairConfirm = repairConfirm;
    this.repairEnd = repairEnd;
    this.repairStart = repairStart;
    this.tips = tips;
    this.repairEndIndicator = repairEndIndicator;
    this.repairStartIndicator = repairStartIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; the add below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // Texts are checked before the two indicators, so a layout missing both a text and an
    // indicator reports the text's id.
    missingId: {
      id = R.id.tv_repair_confirm;
      AppCompatTextView repairConfirm = rootView.findViewById(id);
      if (repairConfirm == null) {
        break missingId;
      }

      id = R.id.tv_repair_end;
      AppCompatTextView repairEnd = rootView.findViewById(id);
      if (repairEnd == null) {
        break missingId;
      }

      id = R.id.tv_repair_start;
      AppCompatTextView repairStart = rootView.findViewById(id);
      if (repairStart == null) {
        break missingId;
      }

      id = R.id.tv_repair_tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // End comes before start for both the texts and the indicators, matching the constructor's
      // parameter order.
      id = R.id.view_repair_end;
      View repairEndIndicator = rootView.findViewById(id);
      if (repairEndIndicator == null) {
        break missingId;
      }

      id = R.id.view_repair_start;
      View repairStartIndicator = rootView.findViewById(id);
      if (repairStartIndicator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new RepairActivityBinding((ConstraintLayout) rootView, repairConfirm, repairEnd,
          repairStart, tips, repairEndIndicator, repairStartIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
