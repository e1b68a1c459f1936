/*
 * Holds the six child views of a card_list_item row and its ConstraintLayout root. The inflate
 * overloads create the row detached, attach it only on request, and always finish in bind. bind
 * resolves the ids in a fixed order and either returns a binding with all six found or throws with
 * the name of the first absent id. A caller can pass a container with attachToParent false, so the
 * row receives that container's layout params without being added to it.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.views.roundcornerlayout.RCImageView;
import com.fenvolin.usercenter.R;

public final class CardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivCardLogo;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvAvailableDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private CardListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView ivCardLogo,
      @NonNull View shadow, @NonNull TextView tvAvailableCount, @NonNull TextView tvAvailableDate,
      @NonNull TextView tvDetail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCardLogo = ivCardLogo;
    this.shadow = shadow;
    this.tvAvailableCount = tvAvailableCount;
    this.tvAvailableDate = tvAvailableDate;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_list_item, parent, false);
    if (attachToParent) {
      // The view is added after inflating, so even when attached, the layout root is what bind
      // receives and what getRoot() returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_card_logo;
      RCImageView ivCardLogo = rootView.findViewById(id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_available_count;
      TextView tvAvailableCount = rootView.findViewById(id);
      if (tvAvailableCount == null) {
        break missingId;
      }

      id = R.id.tv_available_date;
      TextView tvAvailableDate = rootView.findViewById(id);
      if (tvAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new CardListItemBinding((ConstraintLayout) rootView, ivCardLogo, shadow,
          tvAvailableCount, tvAvailableDate, tvDetail, tvName);
    }
    // Reached only through a break, when id holds the id of the failed lookup. For example, it
    // holds R.id.tv_available_date if the first three views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
