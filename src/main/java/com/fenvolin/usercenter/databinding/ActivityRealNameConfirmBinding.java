/*
 * Gives typed access to the activity_real_name_confirm layout: the button btConfirm and the
 * TextViews tvIdNum, tvName and tvReset, under a LinearLayout root. inflate builds the tree and
 * calls bind. bind checks all four children before constructing, so no instance exists with a null
 * field. The same view objects stay referenced for the life of the binding.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityRealNameConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReset;

  /**
   * Reachable only from bind, which passes views that have already been found non-null.
   */
  private ActivityRealNameConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull TextView tvIdNum, @NonNull TextView tvName, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.tvIdNum = tvIdNum;
    this.tvName = tvName;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these four checks decides which ID the error reports when several are
      // missing. For example, with tv_name and tv_reset both absent, the message names tv_name.
      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = rootView.findViewById(id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      return new ActivityRealNameConfirmBinding((LinearLayout) rootView, btConfirm, tvIdNum, tvName,
          tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
