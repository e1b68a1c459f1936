/*
 * Binds activity_care_site_information: an EditText, a clear View, a RecyclerView, an
 * ExpandableListView, a View named viewLine, and an included layout wrapped in its own
 * CommonEmptyBinding. inflate builds the tree and delegates to bind. bind resolves the views in
 * order and either returns the binding or throws naming the first missing id. The included layout
 * is exposed only as that nested binding, which bind creates from the view it finds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class CareSiteInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etStationSearch;

  /**
   * Holds the binding made from the include_empty view, not the view itself.
   */
  @NonNull
  public final CommonEmptyBinding includeEmpty;

  @NonNull
  public final View ivClear;

  @NonNull
  public final RecyclerView rvStationSearch;

  @NonNull
  public final ExpandableListView siteSelectList;

  @NonNull
  public final View viewLine;

  public CareSiteInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etStationSearch, @NonNull CommonEmptyBinding includeEmpty,
      @NonNull View ivClear, @NonNull RecyclerView rvStationSearch,
      @NonNull ExpandableListView siteSelectList, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etStationSearch = etStationSearch;
    this.includeEmpty = includeEmpty;
    this.ivClear = ivClear;
    this.rvStationSearch = rvStationSearch;
    this.siteSelectList = siteSelectList;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareSiteInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareSiteInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_care_site_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareSiteInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_station_search;
      EditText etStationSearch = rootView.findViewById(id);
      if (etStationSearch == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // The include is checked for null here, before CommonEmptyBinding.bind is called on it, so
      // an absent include is reported under include_empty.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, ahead of the remaining lookups;
      // if a later view is missing, it is dropped together with the other partial results.
      CommonEmptyBinding binding_includeEmpty = CommonEmptyBinding.bind(includeEmpty);

      id = R.id.iv_clear;
      View ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_station_search;
      RecyclerView rvStationSearch = rootView.findViewById(id);
      if (rvStationSearch == null) {
        break missingId;
      }

      id = R.id.site_select_list;
      ExpandableListView siteSelectList = rootView.findViewById(id);
      if (siteSelectList == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Constructor arguments are positional, so their order here must follow the constructor's
      // parameter list.
      return new CareSiteInformationBinding((ConstraintLayout) rootView, etStationSearch,
          binding_includeEmpty, ivClear, rvStationSearch, siteSelectList, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
