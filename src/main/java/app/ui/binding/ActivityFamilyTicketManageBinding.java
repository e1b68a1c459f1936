/*
 * Holds typed references to a list screen with a pull-to-refresh container, a RecyclerView and an
 * included empty-state layout, all under a LinearLayout root. inflate produces the tree and bind
 * resolves it. For the included layout, bind finds its root by ID and wraps it in a nested
 * CommonEmptyBinding, which the caller reaches through includeEmpty. Any required view that is
 * absent aborts binding with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for activity_family_ticket_manage. */
public final class ActivityFamilyTicketManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout rather than a raw view, so its children are accessed
   * through CommonEmptyBinding's own fields.
   */
  @NonNull
  public final CommonEmptyBinding includeEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private ActivityFamilyTicketManageBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyBinding includeEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyTicketManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyTicketManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding the root to it is left to the
    // conditional below.
    View root = inflater.inflate(R.layout.activity_family_ticket_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyTicketManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_empty;
      // The lookup is typed as a plain View because the include's root type is not fixed by this
      // class; only its presence is checked before delegating.
      View includeEmptyView = rootView.findViewById(id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // CommonEmptyBinding.bind runs before the refresh layout and list are looked up, so any
      // failure it raises occurs ahead of those lookups.
      CommonEmptyBinding includeEmpty = CommonEmptyBinding.bind(includeEmptyView);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ActivityFamilyTicketManageBinding((LinearLayout) rootView, includeEmpty, refreshLayout, rvList);
    }
    // The message names the resource id held at the time of the break, for example ":id/rv_list"
    // when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
