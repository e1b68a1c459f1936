/*
 * Binds the children of the item_set_default_pay_channel layout, two ImageViews and a TextView
 * under a LinearLayout root, to typed fields. Either inflate overload builds the tree and hands
 * its root to bind. bind looks each child up by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ItemSetDefaultPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView selectedChannel;

  private ItemSetDefaultPayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIcon, @NonNull TextView channelName,
      @NonNull ImageView selectedChannel) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
    this.selectedChannel = selectedChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetDefaultPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetDefaultPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens below, so bind receives the inflated
    // root and not parent.
    View root = inflater.inflate(R.layout.item_set_default_pay_channel, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetDefaultPayChannelBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookups run channel_icon, channel_name, selected_channel. If channel_name is absent, id
      // keeps R.id.channel_name and selected_channel is never searched.
      id = R.id.channel_icon;
      // A view found under this id but not an ImageView throws ClassCastException on assignment.
      ImageView channelIcon = rootView.findViewById(id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.selected_channel;
      ImageView selectedChannel = rootView.findViewById(id);
      if (selectedChannel == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. So a root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      return new ItemSetDefaultPayChannelBinding((LinearLayout) rootView, channelIcon, channelName,
          selectedChannel);
    }
    // The label block is left only by a break, so id here always names the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
