/*
 * Binds a list of News items into rows from ItemSubwayNoticeBinding, each showing a thumbnail,
 * title, issuer and issue date. createViewHolder wraps a fresh binding in a NoticeViewHolder.
 * bindViewHolder fills that holder for one item and attaches a click handler that hands the item
 * to the optional callback given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemSubwayNoticeBinding;
import app.util2.ImageLoader;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoticeAdapter extends BaseAdapter2<News> {
    public final Context context;
    public final Function1<News, Unit> itemClickListener;

    public NoticeAdapter(@NonNull Context context, @Nullable Function1<? super News, Unit> onItemClickListener) {
        this.context = context;
        // The callback may be null. The cast only narrows the generic wildcard type, and clicks
        // are ignored when no callback was given.
        itemClickListener = (Function1<News, Unit>) onItemClickListener;
    }

    /**
     * Static accessor that the row click handler uses to read the callback from its enclosing
     * adapter.
     */
    public static final Function1 getItemClickListener(NoticeAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubwayNoticeBinding binding = ItemSubwayNoticeBinding.inflate(getInflater(), parent, false);
        return new NoticeViewHolder(binding);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull final News t) {
        // Any other holder type is skipped, leaving the row unbound.
        NoticeViewHolder viewHolder = holder instanceof NoticeViewHolder ? (NoticeViewHolder) holder : null;
        if (viewHolder != null) {

            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows rather than the one it showed before.
            viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View v) {
                    Function1 listener = getItemClickListener(NoticeAdapter.this);
                    if (listener != null) {
                        listener.invoke(t);
                    }
                }
            });

            ImageLoader imageLoader = ImageLoader.instance;
            // The image URL, the target view and the default drawable are all handed to
            // ImageLoader.loadWithPlaceholder, which decides how the drawable is used.
            imageLoader.loadWithPlaceholder(context, t.getSmallPicUrl(), viewHolder.getBinding().img, R.drawable.svg_subwaynotice_default);

            TextView tvTitle = viewHolder.getBinding().title;
            tvTitle.setText(t.getTitle());

            TextView tvIssuer = viewHolder.getBinding().issuer;
            tvIssuer.setText(t.getIssuer());

            TextView tvIssueDate = viewHolder.getBinding().issueDate;
            tvIssueDate.setText(t.getIssueDate());
        }

    }

    /**
     * Returns true for every position and item.
     */
    @Override
    public boolean matches(int position, @NonNull News t) {
        return true;
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final ItemSubwayNoticeBinding binding;

        public NoticeViewHolder(@NonNull ItemSubwayNoticeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @NonNull
        public final ItemSubwayNoticeBinding getBinding() {
            return binding;
        }
    }
}
