// Stand-in for Paginate (not on Maven Central): asks the callbacks for the next page when the list
// is scrolled to within the threshold of its end (no loading row is shown).
package com.paginate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

public class Paginate {
    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    private final RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener listener;

    private Paginate(RecyclerView recyclerView, Callbacks callbacks, int threshold) {
        this.recyclerView = recyclerView;
        this.listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager lm = view.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager) || callbacks.isLoading() || callbacks.hasLoadedAllItems()) {
                    return;
                }
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (lm.getItemCount() > 0 && last >= lm.getItemCount() - 1 - threshold) {
                    callbacks.onLoadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
    }

    public static Builder with(RecyclerView recyclerView, Callbacks callbacks) {
        return new Builder(recyclerView, callbacks);
    }

    public void unbind() {
        recyclerView.removeOnScrollListener(listener);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        private int threshold = 5;

        Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        public Builder setLoadingTriggerThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder addLoadingListItem(boolean add) {
            // The flag is ignored here and no loading row is ever added, while the Paginate
            // library wraps the adapter to show one while loading.
            return this;
        }

        public Builder setLoadingListItemCreator(LoadingListItemCreator creator) {
            // The creator is ignored here, since no loading row exists.
            return this;
        }

        public Paginate build() {
            return new Paginate(recyclerView, callbacks, threshold);
        }
    }
}
