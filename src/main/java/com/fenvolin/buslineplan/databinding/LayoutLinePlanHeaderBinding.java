/*
 * Plain view binding for layout_line_plan_header, where inflate adds the layout's content into the
 * given parent and bind treats that parent as the root. bind looks up the two text fields and the
 * two images in turn. It either returns a binding that holds all four or throws an exception
 * naming the first view not found.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.buslineplan.R;

import java.util.Objects;

public final class LayoutLinePlanHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReverse;

  private LayoutLinePlanHeaderBinding(@NonNull View rootView, @NonNull EditText etEnd,
      @NonNull EditText etStart, @NonNull ImageView ivBack, @NonNull ImageView ivReverse) {
    this.rootView = rootView;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.ivBack = ivBack;
    this.ivReverse = ivReverse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinePlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content is attached to it and it becomes rootView.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_line_plan_header, parent);
    // The parent is bound, not the inflated result, so the lookups search everything inside
    // parent, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static LayoutLinePlanHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view; for example, if et_end is
    // found but et_start is not, id holds R.id.et_start when the message is built.
    missingId: {
      id = R.id.et_end;
      EditText etEnd = (EditText) rootView.findViewById(id);
      if (etEnd == null) {
        break missingId;
      }

      id = R.id.et_start;
      EditText etStart = (EditText) rootView.findViewById(id);
      if (etStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = (ImageView) rootView.findViewById(id);
      if (ivReverse == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new LayoutLinePlanHeaderBinding(rootView, etEnd, etStart, ivBack, ivReverse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
