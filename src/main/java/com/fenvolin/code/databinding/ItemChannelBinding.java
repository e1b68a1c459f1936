/*
 * Binds the item_channel layout, a LinearLayout root with two TextViews and an ImageView. inflate
 * creates the tree and bind resolves active_status, channel_icon and channel_name in that order
 * into final fields. The first one not found ends the call with a NullPointerException naming its
 * id.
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

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeStatus;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelName;

  private ItemChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView activeStatus,
      @NonNull ImageView channelIcon, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.activeStatus = activeStatus;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params, which matters if it is later added
    // to a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not the inflater; a null parent with attachToParent true fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label sends any failed lookup past the return to the throw, so a partial binding is
    // never created.
    missingId: {
      id = R.id.active_status;
      // The generic findViewById casts on assignment, so a view of another type at active_status
      // throws ClassCastException rather than breaking out.
      TextView activeStatus = rootView.findViewById(id);
      if (activeStatus == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      ImageView channelIcon = rootView.findViewById(id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException after all
      // three views are found.
      return new ItemChannelBinding((LinearLayout) rootView, activeStatus, channelIcon,
          channelName);
    }
    // id still holds the first missing view, for example channel_icon when active_status was found
    // but channel_icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
