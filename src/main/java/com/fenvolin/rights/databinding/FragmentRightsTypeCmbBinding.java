/*
 * Binds the fragment_rights_type_cmb layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView with id rv_rights. The inflate overloads hand the inflated root to bind, which
 * looks up that single child. It then returns a binding or throws a NullPointerException naming
 * the missing id.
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
public final class FragmentRightsTypeCmbBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since both come from the root passed to bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRights;

  private FragmentRightsTypeCmbBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentRightsTypeCmbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightsTypeCmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the addView below runs only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rights_type_cmb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightsTypeCmbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root by cast, so it is never null here, but a root of another type throws
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // rv_rights is the only required child, so it is the only id a failure can name.
      id = R.id.rv_rights;
      RecyclerView rvRights = rootView.findViewById(id);
      if (rvRights == null) {
        break missingId;
      }

      return new FragmentRightsTypeCmbBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvRights);
    }
    // Looks up the resource name of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
