/*
 * Binds the activity_care_journey layout to typed fields for its required child views, including
 * the included empty-state subtree. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks each child up by id in a fixed order, wraps the included
 * subtree in a CommonEmptyBinding, and returns an immutable holder. If any child is absent,
 * binding stops with an exception that names that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CareJourneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by CommonEmptyBinding.bind from the view found under include_empty, so that subtree must
   * itself contain tv_empty for this binding to succeed.
   */
  @NonNull
  public final CommonEmptyBinding emptyBinding;

  @NonNull
  public final LinearLayout llJourneyUncompleted;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvJourneyCompleted;

  @NonNull
  public final TextView completedTitle;

  @NonNull
  public final TextView uncompletedTitle;

  /**
   * Only stores the references it is given and checks nothing itself; bind is the path that
   * guarantees each argument was found in the same tree.
   */
  public CareJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyBinding emptyBinding, @NonNull LinearLayout llJourneyUncompleted,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvJourneyCompleted,
      @NonNull TextView completedTitle, @NonNull TextView uncompletedTitle) {
    this.rootView = rootView;
    this.emptyBinding = emptyBinding;
    this.llJourneyUncompleted = llJourneyUncompleted;
    this.refreshLayout = refreshLayout;
    this.rvJourneyCompleted = rvJourneyCompleted;
    this.completedTitle = completedTitle;
    this.uncompletedTitle = uncompletedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view stays the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_care_journey, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareJourneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A successful run returns from inside this block, and any break jumps to the throw below. For
    // example, if refresh_layout and rv_journey_completed are both absent, the break at
    // refresh_layout leaves id as R.id.refresh_layout, and only that name is reported.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included subtree is bound at once. If it lacks tv_empty, that call throws its own
      // exception naming tv_empty before any of the later lookups here run.
      CommonEmptyBinding emptyBinding = CommonEmptyBinding.bind(includeEmpty);

      id = R.id.ll_journey_uncompleted;
      LinearLayout llJourneyUncompleted = rootView.findViewById(id);
      if (llJourneyUncompleted == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_journey_completed;
      RecyclerView rvJourneyCompleted = rootView.findViewById(id);
      if (rvJourneyCompleted == null) {
        break missingId;
      }

      id = R.id.tv_journey_completed_title;
      TextView completedTitle = rootView.findViewById(id);
      if (completedTitle == null) {
        break missingId;
      }

      id = R.id.tv_journey_uncompleted_title;
      TextView uncompletedTitle = rootView.findViewById(id);
      if (uncompletedTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type ends in
      // ClassCastException instead of the missing-view message.
      return new CareJourneyBinding((ConstraintLayout) rootView, emptyBinding, llJourneyUncompleted,
          refreshLayout, rvJourneyCompleted, completedTitle, uncompletedTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message points at
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
