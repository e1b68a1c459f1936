/*
 * Holds typed references to the views of the dialog_pay_again layout: a LinearLayout root, two
 * TextViews and a RecyclerView. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each child by id once and keeps the results in final fields, so callers read
 * views through the fields instead of calling findViewById again.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class DialogPayAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView rvPayAgainWay;

  private DialogPayAgainBinding(@NonNull LinearLayout rootView, @NonNull TextView cacel,
      @NonNull TextView confirm, @NonNull RecyclerView rvPayAgainWay) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.confirm = confirm;
    this.rvPayAgainWay = rvPayAgainWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only uses parent to build layout params, and
    // attaching is done by addView below; when attachToParent is true, parent must be non-null or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayAgainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and the first null lookup breaks out with id still set to that
    // view, so if cacel and confirm are both absent the message names cacel's id.
    missingId: {
      id = R.id.cacel;
      TextView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.rv_pay_again_way;
      RecyclerView rvPayAgainWay = rootView.findViewById(id);
      if (rvPayAgainWay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all three children were found.
      return new DialogPayAgainBinding((LinearLayout) rootView, cacel, confirm, rvPayAgainWay);
    }
    // Reached only by a break, this turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
