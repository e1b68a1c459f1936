/*
 * Renders news entries from a ProgramDto list as cards showing author, title, rounded cover image,
 * formatted update time and read count. Card taps go to the base adapter's item click listener.
 * The list given to the constructor is kept and read directly, so the item count follows whatever
 * that list holds.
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
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.TimeFormatter;

import java.util.List;

public class SubwayNewsAdapter extends BaseRvAdapter {
    private List<ProgramDto> subwaynewsDtos;

    public SubwayNewsAdapter(Context context, List<ProgramDto> subwaynewsDtos) {
        super(context);
        this.subwaynewsDtos = subwaynewsDtos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newsView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        NewsViewHolder holder = new NewsViewHolder(newsView);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        String articleAuthor = subwaynewsDtos.get(position).articleAuthor;
        // An empty or null author falls back to a fixed default author name.
        newsViewHolder.owner.setText(TextUtils.isEmpty(articleAuthor) ? "西安地铁" : articleAuthor);
        newsViewHolder.title.setText(subwaynewsDtos.get(position).title);
        // Cover images load through the application context with corner radius 4.
        ImageLoader.loadRoundImage(AppContextHolder.getContext(), newsViewHolder.cover, subwaynewsDtos.get(position).iconUrl, 4);
        newsViewHolder.time.setText(TimeFormatter.format(subwaynewsDtos.get(position).updateTime));
        // String.valueOf turns the count into text, e.g. 123 becomes "123".
        newsViewHolder.viewCount.setText(String.valueOf(subwaynewsDtos.get(position).readCount));
        // The tap reports the position captured at bind time and the id of the container view.
        newsViewHolder.container.setOnClickListener(new View.OnClickListener() {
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


    /**
     * Looks up its child views once per holder, so each bind only sets values.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView viewCount;
        TextView owner;
        ImageView cover;
        View container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_news_container);
            cover = (ImageView) itemView.findViewById(R.id.iv_news_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            viewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
            owner = (TextView) itemView.findViewById(R.id.tv_owner);

        }
    }
}
