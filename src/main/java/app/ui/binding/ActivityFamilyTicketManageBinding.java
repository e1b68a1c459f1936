package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
<<<<<<< HEAD

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_family_ticket_manage.
 */
public final class ActivityFamilyTicketManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
=======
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
>>>>>>> main

  @NonNull
  public final CommonEmptyBinding includeEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

<<<<<<< HEAD
  public ActivityFamilyTicketManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyBinding includeEmpty,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList) {
=======
  private ActivityFamilyTicketManageBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyBinding includeEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
>>>>>>> main
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
<<<<<<< HEAD
  public ConstraintLayout getRoot() {
=======
  public LinearLayout getRoot() {
>>>>>>> main
    return rootView;
  }

  @NonNull
  public static ActivityFamilyTicketManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
<<<<<<< HEAD
  public static ActivityFamilyTicketManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
=======
  public static ActivityFamilyTicketManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
>>>>>>> main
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
      View includeEmptyView = rootView.findViewById(id);
      if (includeEmptyView == null) {
        break missingId;
      }
<<<<<<< HEAD
      CommonEmptyBinding binding_includeEmpty = CommonEmptyBinding.bind(includeEmptyView);
=======
      CommonEmptyBinding includeEmpty = CommonEmptyBinding.bind(includeEmptyView);
>>>>>>> main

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

<<<<<<< HEAD
      return new ActivityFamilyTicketManageBinding((ConstraintLayout) rootView, binding_includeEmpty, refreshLayout, rvList);
=======
      return new ActivityFamilyTicketManageBinding((LinearLayout) rootView, includeEmpty, refreshLayout, rvList);
>>>>>>> main
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
