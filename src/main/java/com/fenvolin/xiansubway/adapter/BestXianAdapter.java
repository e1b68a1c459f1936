/*
 * Shows program items in a RecyclerView as cards, each with a title, a cover image and a formatted
 * update time. The adapter keeps the list given to its constructor and changes it in place:
 * addData appends a further page and refresh replaces all items, each followed by a full redraw.
 * Card taps go to the click listener inherited from BaseRvAdapter, along with the bound position
 * and the tapped view's id.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.TimeFormatter;

import java.util.List;

/**
 * desc: 西安优选
 */
public class BestXianAdapter extends BaseRvAdapter {

    /**
     * This is the caller's own list, not a copy, so addData and refresh also change it for the
     * caller.
     */
    private List<ProgramDto> subwaynewsDtos;

    public BestXianAdapter(Context context, List<ProgramDto> subwaynewsDtos) {
        super(context);
        this.subwaynewsDtos = subwaynewsDtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_best_xa, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates NewsViewHolder instances.
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        //设置标题
        newsHolder.titleView.setText(subwaynewsDtos.get(position).title != null ? subwaynewsDtos.get(position).title : "");
        //设置封面图片
        ImageLoader.load(AppContextHolder.getContext(), newsHolder.newsImage, subwaynewsDtos.get(position).iconUrl, 4);
        //设置时间
        newsHolder.timeView.setText(TimeFormatter.format(subwaynewsDtos.get(position).updateTime));
        // The position is captured at bind time; notifyDataSetChanged in addData and refresh
        // rebinds every card, so the captured index follows the changed list.
        newsHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here v is the card view, so the id passed is always R.id.rl_card_view.
                mOnItemClickListener.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subwaynewsDtos.size();
    }

    /**
     * 加载更多时添加新闻数据
     */
    public void addData(List<ProgramDto> list) {
        // A null or empty page is ignored, and no redraw is triggered for it.
        if (list != null && list.size() != 0) {
            subwaynewsDtos.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新时更换新闻数据
     */
    public void refresh(List<ProgramDto> list) {
        // Clearing first means that refreshing with an empty list leaves the adapter with zero
        // items.
        subwaynewsDtos.clear();
        subwaynewsDtos.addAll(list);
        notifyDataSetChanged();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        View cardView;
        TextView titleView, timeView;
        ImageView newsImage;

        public NewsViewHolder(View itemView) {
            super(itemView);
            //新闻卡片
            cardView = itemView.findViewById(R.id.rl_card_view);
            //新闻图片
            newsImage = (ImageView) itemView.findViewById(R.id.iv_news_img);
            //新闻标题
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            //时间
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


}
