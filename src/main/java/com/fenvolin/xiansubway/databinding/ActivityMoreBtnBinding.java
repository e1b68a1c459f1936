/*
 * Holds typed references to the views of the activity_more_btn layout, so callers need no
 * findViewById of their own. inflate builds the layout and passes its root to bind. bind can also
 * be called on a tree that already exists. It returns an instance only when both the refresh
 * layout and the list are found.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenvolin.xiansubway.R;

/** Binding for activity_more_btn. */
public final class ActivityMoreBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMore;

  private ActivityMoreBtnBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied here; they take effect once
    // the caller attaches the returned root to a parent.
    return bind(inflater.inflate(R.layout.activity_more_btn, null, false));
  }

  @NonNull
  public static ActivityMoreBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block reports the view that failed;
    // refresh_layout is checked first, so if both are absent only it is named.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityMoreBtnBinding((LinearLayout) rootView, refreshLayout, rvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
