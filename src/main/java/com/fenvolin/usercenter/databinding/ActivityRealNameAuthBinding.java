/*
 * Gives typed access to the three TextViews of the activity_real_name_auth layout: authState,
 * identityNum and realName. inflate creates the tree and passes it to bind. bind finds each
 * TextView by ID and builds the binding only when all three exist. getRoot returns the same
 * LinearLayout object that bind received.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authState;

  @NonNull
  public final TextView identityNum;

  @NonNull
  public final TextView realName;

  private ActivityRealNameAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView authState,
      @NonNull TextView identityNum, @NonNull TextView realName) {
    this.rootView = rootView;
    this.authState = authState;
    this.identityNum = identityNum;
    this.realName = realName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure path. Each null check breaks out with id still set to the view
    // that was not found, which feeds the exception after the block.
    missingId: {
      id = R.id.auth_state;
      TextView authState = rootView.findViewById(id);
      if (authState == null) {
        break missingId;
      }

      id = R.id.identity_num;
      TextView identityNum = rootView.findViewById(id);
      if (identityNum == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextView realName = rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      return new ActivityRealNameAuthBinding((LinearLayout) rootView, authState, identityNum,
          realName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
