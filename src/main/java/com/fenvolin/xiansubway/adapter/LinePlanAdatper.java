/*
 * Binds each route-plan row. The title is rendered as HTML, with every embedded image replaced by
 * one fixed drawable, and the subtitle is shown as plain text. A dash-separated tag string decides
 * how many of four badge images appear and which icon each shows. Tags are sorted before mapping,
 * so badges follow ascending string order whatever the input order. Tapping the row's tail opens
 * the detail activity, passing the row position and the matching path from the route result held
 * in RouteCache.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.activity.LinePlanDetailActivity;
import com.fenvolin.xiansubway.adapter.base.BaseRecycleViewAdapter;
import com.fenvolin.xiansubway.entity.LinePlanBean;
import com.fenvolin.xiansubway.widget.CommonViewHolder;

import java.util.Arrays;

/**
 * getLayoutResId ignores its type argument, so every row uses item_line_plan, and all per-row work
 * happens in bindViewData.
 */
public class LinePlanAdatper extends BaseRecycleViewAdapter<LinePlanBean> {

    public LinePlanAdatper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResId(int type) {
        return R.layout.item_line_plan;
    }

    @Override
    protected void bindViewData(CommonViewHolder holder, LinePlanBean bean) {
        ((LinearLayout) holder.findViewById(R.id.linear_history)).setVisibility(View.GONE);
        final RelativeLayout linePlanTail = (RelativeLayout) holder.findViewById(R.id.line_plan_tail);
        linePlanTail.setVisibility(View.VISIBLE);
        final TextView titleView = (TextView) holder.findViewById(R.id.discribleView);
        final TextView distanceView = (TextView) holder.findViewById(R.id.distanceView);

        ImageView oneTypeView = (ImageView) holder.findViewById(R.id.line_one_type);
        ImageView twoTypeView = (ImageView) holder.findViewById(R.id.line_two_type);
        ImageView threeTypeView = (ImageView) holder.findViewById(R.id.line_three_type);
        ImageView fourTypeView = (ImageView) holder.findViewById(R.id.line_four_type);

        // Html.fromHtml calls imageGetter for each img tag in the title; the getter ignores the
        // source and returns the same orientation drawable each time.
        titleView.setText(Html.fromHtml(bean.getTitle(), imageGetter, null));
        distanceView.setText(bean.getSubTitle());
        // A null or empty tag string takes the else branch, which hides all four badges.
        if (!TextUtils.isEmpty(bean.getRightTag())) {
            // Example: tag "2-0" splits to ["2","0"] and sorts to ["0","2"], so badge one shows
            // bustrip_line_plan_fastest and badge two bustrip_line_plan_trans_least. The sort is
            // by string, so "10" would come before "2".
            String[] split = bean.getRightTag().split("-");
            Arrays.sort(split);
            // A tag made only of dashes, such as "-", splits to an empty array because trailing
            // empty strings are dropped, so none of the branches below runs.
            if (split != null && split.length > 0) {
                // Each length branch first sets visibility for all four badges, so a recycled row
                // never keeps badges from a longer tag, and then maps sorted element i to badge i.
                if (split.length == 1) {
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.GONE);
                    threeTypeView.setVisibility(View.GONE);
                    fourTypeView.setVisibility(View.GONE);
                    // Mapping shared by every branch: "0" fastest, "1" walk_least, "2"
                    // trans_least, "3" cost_least. Any other value sets no image, so the badge
                    // keeps whatever image its recycled view already had.
                    switch (split[0]) {
                        case "0":
                            oneTypeView.setVisibility(View.VISIBLE);
                            oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                            break;
                        case "1":
                            oneTypeView.setVisibility(View.VISIBLE);
                            oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                            break;
                        case "2":
                            oneTypeView.setVisibility(View.VISIBLE);
                            oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                            break;
                        case "3":
                            oneTypeView.setVisibility(View.VISIBLE);
                            oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                            break;
                    }
                } else if (split.length == 2) {
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.VISIBLE);
                    threeTypeView.setVisibility(View.GONE);
                    fourTypeView.setVisibility(View.GONE);

                    if (split[0].equals("0")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[0].equals("1")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[0].equals("2")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[0].equals("3")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[1].equals("0")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[1].equals("1")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[1].equals("2")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[1].equals("3")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                } else if (split.length == 3) {
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.VISIBLE);
                    threeTypeView.setVisibility(View.VISIBLE);
                    fourTypeView.setVisibility(View.GONE);
                    if (split[0].equals("0")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[0].equals("1")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[0].equals("2")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[0].equals("3")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[1].equals("0")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[1].equals("1")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[1].equals("2")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[1].equals("3")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[2].equals("0")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[2].equals("1")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[2].equals("2")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[2].equals("3")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                } else if (split.length == 4) {
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.VISIBLE);
                    threeTypeView.setVisibility(View.VISIBLE);
                    fourTypeView.setVisibility(View.VISIBLE);
                    if (split[0].equals("0")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[0].equals("1")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[0].equals("2")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[0].equals("3")) {
                        oneTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[1].equals("0")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[1].equals("1")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[1].equals("2")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[1].equals("3")) {
                        twoTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[2].equals("0")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[2].equals("1")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[2].equals("2")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[2].equals("3")) {
                        threeTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }
                    if (split[3].equals("0")) {
                        fourTypeView.setImageResource(R.mipmap.bustrip_line_plan_fastest);
                    } else if (split[3].equals("1")) {
                        fourTypeView.setImageResource(R.mipmap.bustrip_line_plan_walk_least);
                    } else if (split[3].equals("2")) {
                        fourTypeView.setImageResource(R.mipmap.bustrip_line_plan_trans_least);
                    } else if (split[3].equals("3")) {
                        fourTypeView.setImageResource(R.mipmap.bustrip_line_plan_cost_least);
                    }

                }
            }
        } else {
            // Badges are hidden explicitly so that a recycled row drops badges left from a
            // previous item.
            oneTypeView.setVisibility(View.GONE);
            twoTypeView.setVisibility(View.GONE);
            threeTypeView.setVisibility(View.GONE);
            fourTypeView.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind. It captures this bind's views and
        // reads holder.getAdapterPosition() only at click time, so the index reflects the row's
        // current position.
        linePlanTail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(myActivity(), LinePlanDetailActivity.class);
                intent.putExtra("current_plan_index", holder.getAdapterPosition());
                // The RouteCache ends and last result are read here at click time, so they must
                // be set before any row is tapped.
                intent.putExtra("depart_name", RouteCache.start.getAddressName());
                intent.putExtra("arrive_name", RouteCache.end.getAddressName());
                intent.putExtra("bus_route_result", RouteCache.cachedRoute);
                // The row position indexes the route's path list, so the adapter's rows must be in
                // the same order as RouteCache.cachedRoute.getPaths().
                intent.putExtra("bus_path", RouteCache.cachedRoute.getPaths().get(holder.getAdapterPosition()));
                // The title and subtitle are read from the views at click time, as they are
                // currently displayed.
                intent.putExtra("discribleViewText", titleView.getText());
                intent.putExtra("distanceViewText", distanceView.getText());
                myActivity().startActivity(intent);
            }
        });
    }

    /**
     * Shared by every bind. Bounds are set to the intrinsic size because a drawable with empty
     * bounds draws nothing inside the text.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            drawable = myActivity().getResources().getDrawable(R.mipmap.bustrip_trans_stop_orientation);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
