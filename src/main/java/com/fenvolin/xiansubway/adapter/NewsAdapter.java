/*
 * Shows a list of news items, each row binding a title and an icon loaded from its URL. Row taps
 * go to the base class's item click listener with the row position and the clicked view's id. The
 * list is held by reference, so getItemCount reads its current size.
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

import java.util.List;

public class NewsAdapter extends BaseRvAdapter {

    private List<ProgramDto> subwaynewsDtos;

    public NewsAdapter(Context context, List<ProgramDto> subwaynewsDtos) {
        super(context);
        this.subwaynewsDtos = subwaynewsDtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subwaynews_home, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        newsViewHolder.title.setText(subwaynewsDtos.get(position).title);
        // Loads with the application context from AppContextHolder rather than the adapter's own
        // context.
        ImageLoader.load(AppContextHolder.getContext(), newsViewHolder.icon, subwaynewsDtos.get(position).iconUrl);
        // The listener sits on the row container, so the id passed on is the container's id, and
        // the position is the one captured at bind time.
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

    class NewsViewHolder extends RecyclerView.ViewHolder {

        View container;
        TextView title;
        ImageView icon;

        public NewsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_subway_news);
            icon = itemView.findViewById(R.id.iv_subwaynews);
            title = itemView.findViewById(R.id.tv_subwaynews);
        }
    }

}
