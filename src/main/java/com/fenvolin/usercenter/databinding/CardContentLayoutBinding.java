/*
 * Binds the card_content_layout views, which are inflated straight into a container the caller
 * supplies rather than under a root of their own. inflate therefore requires a parent, inflates
 * the layout into it and then runs bind on that parent, so getRoot() returns the container. bind
 * looks up four ids and throws, naming the first one it could not find.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class CardContentLayoutBinding implements ViewBinding {
  /**
   * Holds either the container passed to inflate or the view given to bind; it is typed as View,
   * not as a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cardTypeContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCardnum;

  @NonNull
  public final TextView tvDisableState;

  private CardContentLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout cardTypeContainer, @NonNull ImageView ivLogo,
      @NonNull TextView tvCardnum, @NonNull TextView tvDisableState) {
    this.rootView = rootView;
    this.cardTypeContainer = cardTypeContainer;
    this.ivLogo = ivLogo;
    this.tvCardnum = tvCardnum;
    this.tvDisableState = tvDisableState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the parent itself becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so its return value is not needed;
    // bind then searches the whole parent.
    inflater.inflate(R.layout.card_content_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CardContentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.card_type_container;
      LinearLayout cardTypeContainer = rootView.findViewById(id);
      if (cardTypeContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_cardnum;
      TextView tvCardnum = rootView.findViewById(id);
      if (tvCardnum == null) {
        break missingId;
      }

      id = R.id.tv_disable_state;
      TextView tvDisableState = rootView.findViewById(id);
      if (tvDisableState == null) {
        break missingId;
      }

      // rootView is stored without a cast, so the container may be any View type.
      return new CardContentLayoutBinding(rootView, cardTypeContainer, ivLogo, tvCardnum,
          tvDisableState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
