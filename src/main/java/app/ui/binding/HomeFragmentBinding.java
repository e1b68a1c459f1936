/*
 * Binds a layout whose root is a SmartRefreshLayout to typed fields for its banners, lists, notice
 * and message views. Only the three-argument inflate exists, so callers always pass a parent (or
 * null) and the attach flag. bind looks up eighteen ids in a fixed order and builds the binding
 * once all are present. The first missing id ends the lookup and is reported in an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import bridato.metro.xian.mvvm.view.view.MarqueeTextView;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final LinearLayout functionIndexLayout;

    @NonNull
    public final LinearLayout indicatorTopLayout;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final View messageArrow;

    @NonNull
    public final View noticeBg;

    @NonNull
    public final RecyclerView sectionMiddleList;

    @NonNull
    public final View sectionMiddleBg;

    @NonNull
    public final RecyclerView sectionTopList;

    @NonNull
    public final View smallBellDot;

    /**
     * This is not a separate child: bind sets it to the same object as rootView.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * topBanner and middleBanner are both Banner instances; middleBanner is found under the id
     * view_middle.
     */
    @NonNull
    public final Banner topBanner;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final Banner middleBanner;

    @NonNull
    public final View smallBell;

    @NonNull
    public final MarqueeTextView notifyMessageText;

    @NonNull
    public final View functionIndexBg;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView xianStory;

    /**
     * Parameter order differs from field order, and most parameters are plain View, so arguments
     * in the wrong slot still compile and silently bind the wrong views; keep bind's call in step
     * with this list.
     */
    public HomeFragmentBinding(@NonNull SmartRefreshLayout rootView,
                                @NonNull ImageView messageIcon,
                                @NonNull LinearLayout functionIndexLayout,
                                @NonNull LinearLayout indicatorTopLayout,
                                @NonNull View messageArrow, @NonNull RecyclerView sectionMiddleList,
                                @NonNull RecyclerView sectionTopList, @NonNull View smallBellDot,
                                @NonNull SmartRefreshLayout refreshLayout, @NonNull Banner topBanner,
                                @NonNull MarqueeTextView notifyMessageText, @NonNull View view1,
                                @NonNull View view2, @NonNull View functionIndexBg,
                                @NonNull View noticeBg, @NonNull View sectionMiddleBg,
                                @NonNull View line, @NonNull Banner middleBanner,
                                @NonNull View smallBell, @NonNull ImageView xianStory) {
        this.rootView = rootView;
        this.messageIcon = messageIcon;
        this.functionIndexLayout = functionIndexLayout;
        this.indicatorTopLayout = indicatorTopLayout;
        this.messageArrow = messageArrow;
        this.sectionMiddleList = sectionMiddleList;
        this.sectionTopList = sectionTopList;
        this.smallBellDot = smallBellDot;
        this.refreshLayout = refreshLayout;
        this.topBanner = topBanner;
        this.notifyMessageText = notifyMessageText;
        this.view1 = view1;
        this.view2 = view2;
        this.functionIndexBg = functionIndexBg;
        this.noticeBg = noticeBg;
        this.sectionMiddleBg = sectionMiddleBg;
        this.line = line;
        this.middleBanner = middleBanner;
        this.smallBell = smallBell;
        this.xianStory = xianStory;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * No single-argument overload exists here; a caller without a parent passes null and false.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches manually when
        // asked; with attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_message;
            // Lookups go in this order and the first null ends the block; with every id present
            // the block reaches the return, and the throw below is skipped.
            ImageView messageIcon = rootView.findViewById(id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.ll_home_function_index;
            LinearLayout functionIndexLayout = rootView.findViewById(id);
            if (functionIndexLayout == null) {
                break missingId;
            }

            id = R.id.ll_home_indicator_top;
            LinearLayout indicatorTopLayout = rootView.findViewById(id);
            if (indicatorTopLayout == null) {
                break missingId;
            }

            id = R.id.message_arrow;
            View messageArrow = rootView.findViewById(id);
            if (messageArrow == null) {
                break missingId;
            }

            // bind only looks up both RecyclerViews; it sets no adapter or layout manager.
            id = R.id.rv_home_sectionMiddle;
            RecyclerView sectionMiddleList = rootView.findViewById(id);
            if (sectionMiddleList == null) {
                break missingId;
            }

            id = R.id.rv_home_sectionTop;
            RecyclerView sectionTopList = rootView.findViewById(id);
            if (sectionTopList == null) {
                break missingId;
            }

            id = R.id.small_bell_dot;
            View smallBellDot = rootView.findViewById(id);
            if (smallBellDot == null) {
                break missingId;
            }

            // The root itself serves as the refresh layout, so there is no lookup and no null
            // check; the cast throws ClassCastException if the passed view is not a
            // SmartRefreshLayout, before any later lookup runs.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.topBanner_view;
            Banner topBanner = rootView.findViewById(id);
            if (topBanner == null) {
                break missingId;
            }

            id = R.id.tv_home_notify_message;
            // The assignment casts to MarqueeTextView, so a view of another class under this id
            // throws ClassCastException rather than breaking to the missing-id path.
            MarqueeTextView notifyMessageText = rootView.findViewById(id);
            if (notifyMessageText == null) {
                break missingId;
            }

            id = R.id.view_1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view_home_function_index;
            View functionIndexBg = rootView.findViewById(id);
            if (functionIndexBg == null) {
                break missingId;
            }

            id = R.id.view_home_notice_bg;
            View noticeBg = rootView.findViewById(id);
            if (noticeBg == null) {
                break missingId;
            }

            id = R.id.view_home_sectionMiddle_bg;
            View sectionMiddleBg = rootView.findViewById(id);
            if (sectionMiddleBg == null) {
                break missingId;
            }

            id = R.id.view_line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.view_middle;
            // The id view_middle resolves to a Banner, not a plain View, although it shares the
            // view_ prefix with the View-typed lookups.
            Banner middleBanner = rootView.findViewById(id);
            if (middleBanner == null) {
                break missingId;
            }

            id = R.id.view_small_bell;
            View smallBell = rootView.findViewById(id);
            if (smallBell == null) {
                break missingId;
            }

            id = R.id.view_xian_story;
            // This is the last lookup, so a missing view_xian_story is reported only if all
            // seventeen earlier ids were found.
            ImageView xianStory = rootView.findViewById(id);
            if (xianStory == null) {
                break missingId;
            }

            // rootView is cast a second time here and passed both as the root and, through
            // refreshLayout, as the refresh field.
            return new HomeFragmentBinding((SmartRefreshLayout) rootView, messageIcon,
                    functionIndexLayout, indicatorTopLayout, messageArrow, sectionMiddleList,
                    sectionTopList, smallBellDot, refreshLayout, topBanner, notifyMessageText,
                    view1, view2, functionIndexBg, noticeBg, sectionMiddleBg, line, middleBanner,
                    smallBell, xianStory);
        }
        // Runs only after a break; id then holds the id of the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
