/*
 * Binds the fragment_home_module layout, whose root is a ConstraintLayout, to typed fields
 * covering banners, notice and market rows, two RecyclerViews, a refresh wrapper and an
 * empty-state panel. inflate builds the view tree and hands its root to bind. bind resolves each
 * id against that root in a fixed order and either constructs the binding or throws, naming the
 * first id it could not find. No static state is kept, so each call to inflate or bind yields a
 * fresh object tied to one view tree.
 */
package com.fenvolin.xiansubway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.views.roundcornerlayout.RCRelativeLayout;
import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the 25 views of fragment_home_module. The constructor is private and bind calls it only after
 * every lookup succeeds, so no field is null once an instance exists.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner banner2;

  /**
   * Found by searching for R.id.cl_empty under the root, unlike the root itself, which bind takes
   * without any id lookup.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMarket1;

  @NonNull
  public final ImageView ivMarket2;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivNoticePoint;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout llMarket;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llNotice;

  /**
   * The field name follows the mixed-case id ll_rv_home_gridView, so renaming that id in the
   * layout XML leaves R.id.ll_rv_home_gridView undefined and this class no longer compiles.
   */
  @NonNull
  public final LinearLayout llRvHomeGridView;

  /**
   * Typed as the library's SmartRefreshLayout; if the layout declares another class under
   * refresh_layout, the assignment in bind throws ClassCastException rather than reaching the
   * missing-id path.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rlMarket1 and rlMarket2 use the app's RCRelativeLayout type, so the layout must declare that
   * class or a subclass under rl_market_1 and rl_market_2.
   */
  @NonNull
  public final RCRelativeLayout rlMarket1;

  @NonNull
  public final RCRelativeLayout rlMarket2;

  /**
   * Both RecyclerViews are only looked up here; no adapter or layout manager is set on them by
   * this class.
   */
  @NonNull
  public final RecyclerView rvHomeGridView;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSettingNetwork;

  @NonNull
  public final ViewFlipper vfNotice;

  /**
   * Parameters follow the field order. Many share a type, so swapping two of the same type, such
   * as banner and banner2 or rvHomeGridView and rvNews, still compiles but wires the wrong views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Banner banner2, @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivMarket1, @NonNull ImageView ivMarket2, @NonNull ImageView ivNotice,
      @NonNull ImageView ivNoticePoint, @NonNull ImageView ivTopBanner,
      @NonNull LinearLayout llMarket, @NonNull LinearLayout llMore, @NonNull LinearLayout llNews,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llRvHomeGridView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RCRelativeLayout rlMarket1,
      @NonNull RCRelativeLayout rlMarket2, @NonNull RecyclerView rvHomeGridView,
      @NonNull RecyclerView rvNews, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvMore, @NonNull TextView tvRefresh,
      @NonNull TextView tvSettingNetwork, @NonNull ViewFlipper vfNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner2 = banner2;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.ivMarket1 = ivMarket1;
    this.ivMarket2 = ivMarket2;
    this.ivNotice = ivNotice;
    this.ivNoticePoint = ivNoticePoint;
    this.ivTopBanner = ivTopBanner;
    this.llMarket = llMarket;
    this.llMore = llMore;
    this.llNews = llNews;
    this.llNotice = llNotice;
    this.llRvHomeGridView = llRvHomeGridView;
    this.refreshLayout = refreshLayout;
    this.rlMarket1 = rlMarket1;
    this.rlMarket2 = rlMarket2;
    this.rvHomeGridView = rvHomeGridView;
    this.rvNews = rvNews;
    this.scrollView = scrollView;
    this.tvEmptyTips = tvEmptyTips;
    this.tvMore = tvMore;
    this.tvRefresh = tvRefresh;
    this.tvSettingNetwork = tvSettingNetwork;
    this.vfNotice = vfNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have nothing to build LayoutParams from
    // and are ignored until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. With attachToRoot true,
    // inflate would return the parent, and bind would then search the wrong tree and cast the
    // parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home_module, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated fragment_home_module root. Lookups run in field order, so when several
   * ids are absent, only the first in this order appears in the message.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the failing id; only a full set of successful lookups reaches the return inside it.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants and returns its result through a
      // generic signature, so the cast to Banner happens at this assignment and a wrong view class
      // throws ClassCastException here.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner2;
      Banner banner2 = rootView.findViewById(id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_market_1;
      ImageView ivMarket1 = rootView.findViewById(id);
      if (ivMarket1 == null) {
        break missingId;
      }

      id = R.id.iv_market_2;
      ImageView ivMarket2 = rootView.findViewById(id);
      if (ivMarket2 == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_point;
      ImageView ivNoticePoint = rootView.findViewById(id);
      if (ivNoticePoint == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_market;
      LinearLayout llMarket = rootView.findViewById(id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_rv_home_gridView;
      LinearLayout llRvHomeGridView = rootView.findViewById(id);
      if (llRvHomeGridView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_market_1;
      RCRelativeLayout rlMarket1 = rootView.findViewById(id);
      if (rlMarket1 == null) {
        break missingId;
      }

      id = R.id.rl_market_2;
      RCRelativeLayout rlMarket2 = rootView.findViewById(id);
      if (rlMarket2 == null) {
        break missingId;
      }

      id = R.id.rv_home_gridView;
      RecyclerView rvHomeGridView = rootView.findViewById(id);
      if (rvHomeGridView == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_setting_network;
      TextView tvSettingNetwork = rootView.findViewById(id);
      if (tvSettingNetwork == null) {
        break missingId;
      }

      id = R.id.vf_notice;
      ViewFlipper vfNotice = rootView.findViewById(id);
      if (vfNotice == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even after all 25 children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, banner2, clEmpty, ivEmpty,
          ivMarket1, ivMarket2, ivNotice, ivNoticePoint, ivTopBanner, llMarket, llMore, llNews,
          llNotice, llRvHomeGridView, refreshLayout, rlMarket1, rlMarket2, rvHomeGridView, rvNews,
          scrollView, tvEmptyTips, tvMore, tvRefresh, tvSettingNetwork, vfNotice);
    }
    // Example: if iv_notice and tv_more are both absent, the break at iv_notice leaves id at
    // R.id.iv_notice, and getResourceName yields text of the form package:id/iv_notice for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it, and a layout edit
    // that drops any of these ids surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
