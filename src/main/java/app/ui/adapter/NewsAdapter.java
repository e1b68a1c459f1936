/*
 * Lists News items as message rows, copying each item's title, content and issue date-time into
 * the MessageItemBinding views of its holder. Rows get no click handling, and matches returns true
 * for each item. Each bind therefore simply overwrites the three texts of a holder with the
 * current item's values.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.MessageItemBinding;

import bridato.metro.xian.data.News;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends BaseAdapter2<News> {

    public final Context context;

    public NewsAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MessageItemBinding binding = MessageItemBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemMessageBinding.infla\u2026mInflater, parent, false)");
        return new NewsViewHolder(binding);
    }

    /**
     * Returns true for any position and item.
     */
    @Override
    public boolean matches(int i, News news) {
        Intrinsics.checkNotNullParameter(news, "t");
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, News news) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(news, "data");
        // A holder of any other type is left untouched.
        NewsViewHolder newsViewHolder = viewHolder instanceof NewsViewHolder ? (NewsViewHolder) viewHolder : null;
        if (newsViewHolder != null) {
            TextView messageTitle = newsViewHolder.getBinding().messageTitle;
            Intrinsics.checkNotNullExpressionValue(messageTitle, "binding.messageTitle");
            messageTitle.setText(news.getTitle());
            TextView messageContent = newsViewHolder.getBinding().messageContent;
            Intrinsics.checkNotNullExpressionValue(messageContent, "binding.messageContent");
            // Content is set as the full string, and any truncation is left to the layout.
            messageContent.setText(news.getContent());
            TextView messageDate = newsViewHolder.getBinding().messageDate;
            Intrinsics.checkNotNullExpressionValue(messageDate, "binding.messageDate");
            // The issue date is shown exactly as News supplies it, with no parsing or formatting
            // here.
            messageDate.setText(news.getIssueDateTime());
        }
    }

    /**
     * Wraps MessageItemBinding so each bind reaches the title, content and date views directly.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final MessageItemBinding binding;

        public NewsViewHolder(MessageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MessageItemBinding getBinding() {
            return this.binding;
        }
    }
}
