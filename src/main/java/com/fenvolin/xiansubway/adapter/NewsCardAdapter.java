/*
 * Binds news cards showing title, source, formatted update time and a round-cornered image, and
 * passes card taps to the base class's click listener. addData appends a page of items and refresh
 * replaces the whole list. Both change the list given to the constructor in place and then redraw
 * every row.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.DateUtil;
import com.fenvolin.xiansubway.util.ImageLoader;

import java.util.List;

public class NewsCardAdapter extends BaseRvAdapter {

    private List<ProgramDto> subwaynewsDtos;

    public NewsCardAdapter(Context context, List<ProgramDto> subwaynewsDtos) {
        super(context);
        this.subwaynewsDtos = subwaynewsDtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_metro_news, parent, false);
        return new NewsCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsCardViewHolder newsCardViewHolder = (NewsCardViewHolder) holder;
        // An empty or null author falls back to a fixed default source string.
        String author = TextUtils.isEmpty(subwaynewsDtos.get(position).articleAuthor) ? "西安地铁" : subwaynewsDtos.get(position).articleAuthor;
        newsCardViewHolder.source.setText(author);
        newsCardViewHolder.title.setText(subwaynewsDtos.get(position).title);
        ImageLoader.loadRoundCorner(AppContextHolder.getContext(), newsCardViewHolder.image, subwaynewsDtos.get(position).iconUrl, 4);
        newsCardViewHolder.time.setText(DateUtil.format(subwaynewsDtos.get(position).updateTime));
        newsCardViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subwaynewsDtos.size();
    }

    public void addData(List<ProgramDto> data) {
        // Null or empty input returns early, so no redraw happens for an empty page.
        if (data == null || data.size() == 0) {
            return;
        }
        subwaynewsDtos.addAll(data);
        // Each append is followed by a full redraw, not a range insert.
        notifyDataSetChanged();
    }

    /**
     * The constructor keeps the caller's list, so refresh clears and refills that same object, and
     * the caller sees the new contents too.
     */
    public void refresh(List<ProgramDto> data) {
        subwaynewsDtos.clear();
        subwaynewsDtos.addAll(data);
        notifyDataSetChanged();
    }

    class NewsCardViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView source;
        TextView time;
        ImageView image;
        View cardView;

        public NewsCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.rl_card_view);
            image = itemView.findViewById(R.id.iv_news_img);
            title = itemView.findViewById(R.id.tv_news_title);
            time = itemView.findViewById(R.id.tv_time);
            source = itemView.findViewById(R.id.tv_from);
        }
    }

}
