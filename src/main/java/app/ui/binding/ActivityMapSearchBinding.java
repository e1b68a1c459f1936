/*
 * Binds the map-search screen's layout to an object exposing its root ConstraintLayout, eleven
 * child views and a nested ProgressDialogBinding. inflate builds the tree from
 * R.layout.activity_map_search and passes it to bind. bind resolves every child once by id and
 * fails with a NullPointerException naming the first id it cannot find. The progress dialog part
 * is first found as a plain View and then wrapped by ProgressDialogBinding.bind, so the nested
 * binding is built within the same call, before the remaining lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class ActivityMapSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMapSearchEnd;

  @NonNull
  public final AppCompatEditText etMapSearchStart;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Here it is found
   * by id like any other view, because Group extends View.
   */
  @NonNull
  public final Group groupMapSearchHistory;

  @NonNull
  public final AppCompatImageView ivMapSearchBack;

  @NonNull
  public final AppCompatTextView ivMapSearchSwitch;

  /**
   * Holds a binding for a sub-layout rather than a single view, so that sub-layout's views are
   * reached through this object.
   */
  @NonNull
  public final ProgressDialogBinding progressDialog;

  @NonNull
  public final RecyclerView rvMapSearchPoi;

  @NonNull
  public final RecyclerView rvMapSearchRoute;

  @NonNull
  public final AppCompatTextView tvMapSearchHistory;

  @NonNull
  public final View viewMapSearchAnchor;

  @NonNull
  public final View viewMapSearchBg;

  @NonNull
  public final View viewMapSearchHistory;

  /**
   * Arguments map to fields by position. The two edit texts, the two recycler views and the three
   * plain views each share a type, so a swap within any of these sets compiles and goes unnoticed.
   */
  public ActivityMapSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMapSearchEnd, @NonNull AppCompatEditText etMapSearchStart,
      @NonNull Group groupMapSearchHistory, @NonNull AppCompatImageView ivMapSearchBack,
      @NonNull AppCompatTextView ivMapSearchSwitch, @NonNull ProgressDialogBinding progressDialog,
      @NonNull RecyclerView rvMapSearchPoi, @NonNull RecyclerView rvMapSearchRoute,
      @NonNull AppCompatTextView tvMapSearchHistory, @NonNull View viewMapSearchAnchor,
      @NonNull View viewMapSearchBg, @NonNull View viewMapSearchHistory) {
    this.rootView = rootView;
    this.etMapSearchEnd = etMapSearchEnd;
    this.etMapSearchStart = etMapSearchStart;
    this.groupMapSearchHistory = groupMapSearchHistory;
    this.ivMapSearchBack = ivMapSearchBack;
    this.ivMapSearchSwitch = ivMapSearchSwitch;
    this.progressDialog = progressDialog;
    this.rvMapSearchPoi = rvMapSearchPoi;
    this.rvMapSearchRoute = rvMapSearchRoute;
    this.tvMapSearchHistory = tvMapSearchHistory;
    this.viewMapSearchAnchor = viewMapSearchAnchor;
    this.viewMapSearchBg = viewMapSearchBg;
    this.viewMapSearchHistory = viewMapSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because the inflater is told not to attach. addView
    // below attaches only on request and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.activity_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_map_search_end;
      AppCompatEditText etMapSearchEnd = rootView.findViewById(id);
      if (etMapSearchEnd == null) {
        break missingId;
      }

      id = R.id.et_map_search_start;
      AppCompatEditText etMapSearchStart = rootView.findViewById(id);
      if (etMapSearchStart == null) {
        break missingId;
      }

      id = R.id.group_map_search_history;
      Group groupMapSearchHistory = rootView.findViewById(id);
      if (groupMapSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_map_search_back;
      AppCompatImageView ivMapSearchBack = rootView.findViewById(id);
      if (ivMapSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_map_search_switch;
      AppCompatTextView ivMapSearchSwitch = rootView.findViewById(id);
      if (ivMapSearchSwitch == null) {
        break missingId;
      }

      // Fetched as a plain View and wrapped by ProgressDialogBinding.bind just below. That
      // wrapping happens before rv_map_search_poi and the later ids are checked.
      id = R.id.progressDialog;
      View progressDialog = rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }
      ProgressDialogBinding binding_progressDialog = ProgressDialogBinding.bind(progressDialog);

      id = R.id.rv_map_search_poi;
      RecyclerView rvMapSearchPoi = rootView.findViewById(id);
      if (rvMapSearchPoi == null) {
        break missingId;
      }

      id = R.id.rv_map_search_route;
      RecyclerView rvMapSearchRoute = rootView.findViewById(id);
      if (rvMapSearchRoute == null) {
        break missingId;
      }

      id = R.id.tv_map_search_history;
      AppCompatTextView tvMapSearchHistory = rootView.findViewById(id);
      if (tvMapSearchHistory == null) {
        break missingId;
      }

      id = R.id.view_map_search_anchor;
      View viewMapSearchAnchor = rootView.findViewById(id);
      if (viewMapSearchAnchor == null) {
        break missingId;
      }

      id = R.id.view_map_search_bg;
      View viewMapSearchBg = rootView.findViewById(id);
      if (viewMapSearchBg == null) {
        break missingId;
      }

      id = R.id.view_map_search_history;
      View viewMapSearchHistory = rootView.findViewById(id);
      if (viewMapSearchHistory == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new ActivityMapSearchBinding((ConstraintLayout) rootView, etMapSearchEnd,
          etMapSearchStart, groupMapSearchHistory, ivMapSearchBack, ivMapSearchSwitch,
          binding_progressDialog, rvMapSearchPoi, rvMapSearchRoute, tvMapSearchHistory,
          viewMapSearchAnchor, viewMapSearchBg, viewMapSearchHistory);
    }
    // Reached only through a break, with id naming the first view that came back null. For
    // example, a tree lacking rv_map_search_route reports that id even if view_map_search_bg is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
