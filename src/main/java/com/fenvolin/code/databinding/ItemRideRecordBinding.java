/*
 * Holds typed references to the views of the item_ride_record layout so callers can fill one ride
 * record row without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind can also be called on a tree that is already inflated. It finds each required
 * child by id, then builds the instance through the private constructor. The root RelativeLayout
 * is exposed twice, by getRoot and as llItemRecord.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ItemRideRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child by
   * id.
   */
  @NonNull
  public final RelativeLayout llItemRecord;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView startStop;

  @NonNull
  public final TextView terminalStop;

  @NonNull
  public final TextView tvPrice;

  private ItemRideRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llItemRecord,
      @NonNull LinearLayout llTop, @NonNull TextView orderType, @NonNull TextView recordTime,
      @NonNull TextView startStop, @NonNull TextView terminalStop, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llBottom = llBottom;
    this.llItemRecord = llItemRecord;
    this.llTop = llTop;
    this.orderType = orderType;
    this.recordTime = recordTime;
    this.startStop = startStop;
    this.terminalStop = terminalStop;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params. Attaching is done by hand below, so bind gets the layout's own root and not
    // parent, which inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_ride_record, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideRecordBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    // Views are looked up in a fixed order, and the first absent one ends the search. For example,
    // if only record_time is missing, the four lookups before it succeed, id stays
    // R.id.record_time, and the later lookups are never tried.
    missingId: {
      id = R.id.iv_arrow;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. No id is set for this step,
      // so it never reaches the missing-view message.
      RelativeLayout llItemRecord = (RelativeLayout) rootView;

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.start_stop;
      TextView startStop = rootView.findViewById(id);
      if (startStop == null) {
        break missingId;
      }

      id = R.id.terminal_stop;
      TextView terminalStop = rootView.findViewById(id);
      if (terminalStop == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemRideRecordBinding((RelativeLayout) rootView, ivArrow, llBottom, llItemRecord,
          llTop, orderType, recordTime, startStop, terminalStop, tvPrice);
    }
    // Reached only through a break. Turns the numeric id into a name of the form
    // package:id/record_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
