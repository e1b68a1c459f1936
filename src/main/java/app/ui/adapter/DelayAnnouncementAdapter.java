/*
 * Shows delay announcements as rows with a thumbnail, title and issue date, and hands a tapped
 * item to an optional callback. Creating views and binding items are split between
 * createViewHolder and bindViewHolder, which receives the News item for the row being bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemDelayAnnouncementBinding;
import app.util2.ImageLoader;

import bridato.metro.xian.data.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lists delay announcements in a single row layout. Every News item uses the same view type, so
 * matches always returns true.
 */
public final class DelayAnnouncementAdapter extends BaseAdapter2<News> {

    public final Context context;
    public final Function1<News, Unit> onItemClickListener;

    public static final class AnnouncementHolder extends RecyclerView.ViewHolder {
        public final ItemDelayAnnouncementBinding binding;

        public AnnouncementHolder(@NonNull ItemDelayAnnouncementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemDelayAnnouncementBinding getBinding() {
            return binding;
        }
    }

    public DelayAnnouncementAdapter(Context context, Function1<? super News, Unit> onItemClickListener){
        super();
        this.context = context;
        // The unchecked cast holds because a function that accepts any supertype of News can take
        // every News it will be passed.
        this.onItemClickListener = (Function1<News, Unit>) onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater supplied by BaseAdapter2 rather than the stored context.
        ItemDelayAnnouncementBinding binding = ItemDelayAnnouncementBinding.inflate(getInflater(), parent, false);
        return new AnnouncementHolder(binding);
    }

    @Override
    public boolean matches(int viewType, @NonNull News t) {
        return true;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull News news) {
        // Any holder of another type is left untouched.
        AnnouncementHolder viewHolder = holder instanceof AnnouncementHolder ? (AnnouncementHolder) holder : null;
        if(viewHolder != null){
            // The listener is replaced on each bind so that a recycled row reports its current
            // announcement.
            viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing instead of failing.
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(news);
                    }
                }
            });

            // Loads the small picture into the thumbnail and shows the default announcement
            // drawable as the placeholder.
            ImageLoader.instance.loadWithPlaceholder(
                    context,
                    news.getSmallPicUrl(),
                    viewHolder.getBinding().img,
                    R.drawable.svg_delay_announcement_default
            );

            TextView title = viewHolder.getBinding().title;
            title.setText(news.getTitle());

            TextView date = viewHolder.getBinding().date;
            date.setText(news.getIssueDate());
        }
    }
}
