/*
 * Binds the fragment_rights_type_alipay layout, whose root is itself a SmartRefreshLayout that
 * contains a RecyclerView with id rv_rights. Both inflate overloads end in bind, which checks only
 * that one child and throws if it is absent.
 */
package com.fenvolin.rights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.rights.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("AllUnused")
public final class FragmentRightsTypeAlipayBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRights;

  private FragmentRightsTypeAlipayBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRights) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRights = rvRights;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightsTypeAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightsTypeAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rights_type_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightsTypeAlipayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so no missing-id check covers it, and a root of
      // another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // This is the only lookup, so any failure message names rv_rights.
      id = R.id.rv_rights;
      RecyclerView rvRights = rootView.findViewById(id);
      if (rvRights == null) {
        break missingId;
      }

      return new FragmentRightsTypeAlipayBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvRights);
    }
    // Builds the readable resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
