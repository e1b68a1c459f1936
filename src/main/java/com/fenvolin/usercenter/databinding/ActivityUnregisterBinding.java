/*
 * Holds typed references to the root LinearLayout and the two text buttons of activity_unregister.
 * Both inflate overloads end in bind, which looks up each required view by id and fails with the
 * resource name of the first one missing.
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

/**
 * Binding for activity_unregister: the notes on account deletion with a keep and a delete button.
 */
public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvUnregister;

  private ActivityUnregisterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContinue,
      @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own root and not the parent.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its id in id before the check, so a break out of the block reports
    // exactly the view that was not found.
    missingId: {
      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = rootView.findViewById(id);
      if (tvUnregister == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root whose top view is a
      // LinearLayout.
      return new ActivityUnregisterBinding((LinearLayout) rootView, tvContinue, tvUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
