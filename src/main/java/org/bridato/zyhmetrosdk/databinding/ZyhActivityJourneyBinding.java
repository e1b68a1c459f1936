/*
 * Connects the views of the zyh_activity_journey layout to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up three included layouts, the
 * SmartRefreshLayout, the RecyclerView and the toolbar include, and wraps each include in its own
 * binding class. It then builds one instance whose fields are all final. If a view is missing,
 * bind throws a NullPointerException naming that view's resource; otherwise getRoot returns the
 * ConstraintLayout root.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Include fields hold child bindings rather than Views, so the included children are reached
   * through those bindings' own fields.
   */
  @NonNull
  public final ZyhLayoutEmptyJourneyBinding includeEmptyJourney;

  @NonNull
  public final ZyhLayoutErrorBinding includeError;

  @NonNull
  public final ZyhLayoutNetworkErrorBinding includeNetworkError;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  /**
   * Private, so instances only come from bind, which has already found every argument non-null.
   */
  private ZyhActivityJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZyhLayoutEmptyJourneyBinding includeEmptyJourney,
      @NonNull ZyhLayoutErrorBinding includeError,
      @NonNull ZyhLayoutNetworkErrorBinding includeNetworkError,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvContent,
      @NonNull ZyhLayoutToolbarBinding toolBar) {
    this.rootView = rootView;
    this.includeEmptyJourney = includeEmptyJourney;
    this.includeError = includeError;
    this.includeNetworkError = includeNetworkError;
    this.refreshLayout = refreshLayout;
    this.rlvContent = rlvContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done separately by addView, which keeps the inflated layout root as the value passed to bind
    // rather than the parent.
    View root = inflater.inflate(R.layout.zyh_activity_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityJourneyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported.
    int id = R.id.include_empty_journey;
    // Any failed check leaves this labeled block, either by break or by falling out of a nested
    // if. Both routes reach the throw with id still set to the lookup that failed.
    missingId: {
      View includeEmptyJourney;
      if ((includeEmptyJourney = rootView.findViewById(id)) != null) {
        // The include tag's id locates the included layout's root, which is handed to that
        // layout's own bind.
        ZyhLayoutEmptyJourneyBinding binding_includeEmptyJourney = ZyhLayoutEmptyJourneyBinding.bind(includeEmptyJourney);
        id = R.id.include_error;
        View includeError;
        if ((includeError = rootView.findViewById(id)) != null) {
          ZyhLayoutErrorBinding binding_includeError = ZyhLayoutErrorBinding.bind(includeError);
          id = R.id.include_network_error;
          View includeNetworkError;
          if ((includeNetworkError = rootView.findViewById(id)) != null) {
            ZyhLayoutNetworkErrorBinding binding_includeNetworkError = ZyhLayoutNetworkErrorBinding.bind(includeNetworkError);
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
              break missingId;
            }

            id = R.id.rlv_content;
            RecyclerView rlvContent = (RecyclerView) rootView.findViewById(id);
            if (rlvContent == null) {
              break missingId;
            }

            id = R.id.tool_bar;
            View toolBar;
            if ((toolBar = rootView.findViewById(id)) != null) {
              ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);
              // The cast requires the layout root to be a ConstraintLayout; any other root class
              // throws ClassCastException here.
              return new ZyhActivityJourneyBinding((ConstraintLayout) rootView,
                  binding_includeEmptyJourney, binding_includeError, binding_includeNetworkError,
                  refreshLayout, rlvContent, binding_toolBar);
            }
          }
        }
      }
    }
    // For example, if rlv_content is absent, id holds R.id.rlv_content and getResourceName gives a
    // name of the form package:id/rlv_content for the message. The label and this local share the
    // name missingId, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
