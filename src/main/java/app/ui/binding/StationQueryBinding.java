/*
 * Binds the activity_station_query layout: a search field, a clear icon, an included empty-state
 * layout wrapped in CommonEmptyBinding, and three RecyclerViews. inflate creates the tree and
 * calls bind. bind resolves six IDs in a fixed order and returns a binding only when every one of
 * them exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * 生成的视图绑定类，用于 @layout/activity_station_query
 */
public final class StationQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under et_station_search.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final CommonEmptyBinding emptyState;

  /**
   * Found under iv_clear and typed only as View.
   */
  @NonNull
  public final View clearIcon;

  /**
   * stationList, stationLineList and searchResultList come from rv_station, rv_station_line and
   * rv_station_search in that order. Each is a separate RecyclerView.
   */
  @NonNull
  public final RecyclerView stationList;

  @NonNull
  public final RecyclerView stationLineList;

  @NonNull
  public final RecyclerView searchResultList;

  public StationQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchEditText, @NonNull CommonEmptyBinding emptyState,
      @NonNull View clearIcon, @NonNull RecyclerView stationList,
      @NonNull RecyclerView stationLineList, @NonNull RecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.emptyState = emptyState;
    this.clearIcon = clearIcon;
    this.stationList = stationList;
    this.stationLineList = stationLineList;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned. Attaching follows only if
    // requested.
    View root = inflater.inflate(R.layout.activity_station_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_station_search;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // The included layout is found by its include_empty ID, the ID it carries inside this
      // layout.
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Wrapped before iv_clear and the three lists are looked up, so at this point those have not
      // been checked.
      CommonEmptyBinding emptyState = CommonEmptyBinding.bind(includeEmpty);

      id = R.id.iv_clear;
      View clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.rv_station;
      RecyclerView stationList = rootView.findViewById(id);
      if (stationList == null) {
        break missingId;
      }

      id = R.id.rv_station_line;
      RecyclerView stationLineList = rootView.findViewById(id);
      if (stationLineList == null) {
        break missingId;
      }

      id = R.id.rv_station_search;
      RecyclerView searchResultList = rootView.findViewById(id);
      if (searchResultList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new StationQueryBinding((ConstraintLayout) rootView, searchEditText, emptyState,
          clearIcon, stationList, stationLineList, searchResultList);
    }
    // id names the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
