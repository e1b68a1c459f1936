/*
 * Gives typed access to the views of fragment_care_home: a title TextView and six plain Views,
 * held with the ConstraintLayout root in final fields. Both inflate overloads build the layout and
 * pass its root to bind. bind resolves each view by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not resolve. The
 * one-argument inflate creates a tree with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_care_home. The short name R here refers to androidx.loader.R, so each app
 * resource is written with the fully qualified com.fenvolin.xiansubway.R.
 */
public final class CareHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCareModeLoveSeekingHelp;

  @NonNull
  public final View viewCommonProblem;

  @NonNull
  public final View viewPriceQuery;

  @NonNull
  public final View viewRunTime;

  @NonNull
  public final View viewSiteInfo;

  @NonNull
  public final View viewTravelRecord;

  /**
   * Arguments are positional and six of them share the type View, so a reordered call at the end
   * of bind would still compile while storing views in the wrong fields.
   */
  public CareHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull View viewCareModeLoveSeekingHelp, @NonNull View viewCommonProblem,
      @NonNull View viewPriceQuery, @NonNull View viewRunTime, @NonNull View viewSiteInfo,
      @NonNull View viewTravelRecord) {
    this.rootView = rootView;
    this.title = title;
    this.viewCareModeLoveSeekingHelp = viewCareModeLoveSeekingHelp;
    this.viewCommonProblem = viewCommonProblem;
    this.viewPriceQuery = viewPriceQuery;
    this.viewRunTime = viewRunTime;
    this.viewSiteInfo = viewSiteInfo;
    this.viewTravelRecord = viewTravelRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and
    // attachToParent must stay false because there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.fenvolin.xiansubway.R.layout.fragment_care_home, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this lookup takes its id through the short R; the six that follow use the app's fully
      // qualified R.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_care_mode_love_seeking_help;
      View viewCareModeLoveSeekingHelp = rootView.findViewById(id);
      if (viewCareModeLoveSeekingHelp == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_common_problem;
      View viewCommonProblem = rootView.findViewById(id);
      if (viewCommonProblem == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_price_query;
      View viewPriceQuery = rootView.findViewById(id);
      if (viewPriceQuery == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_run_time;
      View viewRunTime = rootView.findViewById(id);
      if (viewRunTime == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_site_info;
      View viewSiteInfo = rootView.findViewById(id);
      if (viewSiteInfo == null) {
        break missingId;
      }

      id = com.fenvolin.xiansubway.R.id.view_travel_record;
      View viewTravelRecord = rootView.findViewById(id);
      if (viewTravelRecord == null) {
        break missingId;
      }

      return new CareHomeBinding((ConstraintLayout) rootView, title, viewCareModeLoveSeekingHelp,
          viewCommonProblem, viewPriceQuery, viewRunTime, viewSiteInfo, viewTravelRecord);
    }
    // getResourceName turns the numeric id into its full resource name for the message; id still
    // holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
