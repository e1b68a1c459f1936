/*
 * Routes each RecyclerView row to one of several BaseAdapter2 delegates. Delegates must be added
 * with addDelegates before setData is called. getItemViewType asks the delegates in order which
 * one claims a row, and that same index then picks the delegate in onCreateViewHolder and
 * onBindViewHolder.
 */
package app.map.search.adapter.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> data = new ArrayList<>();
    public final boolean propagateData;
    public ArrayList<BaseAdapter2<T>> delegates = new ArrayList<>();
    public boolean delegateAttached;

    public MultiTypeAdapter() {
        // Mask 1 selects the default, so the no-argument form never pushes data into the
        // delegates.
        this(false, 1, null);
    }

    public MultiTypeAdapter(boolean propagateData) {
        this.propagateData = propagateData;
    }

    public MultiTypeAdapter(boolean propagateData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : propagateData);
    }

    /**
     * 添加委托适配器, 其在列表中的下标即为对应的 viewType
     */
    @SafeVarargs
    public final void addDelegates(BaseAdapter2<T>... adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Any call sets this flag, even one that passes no delegates, and setData checks it.
        delegateAttached = true;
        CollectionsKt.addAll(delegates, adapter);
    }

    /**
     * 若 propagateData 为 true 则 delegates 会自动同步 list , 当 list 更新时
     * delegates 中的数据集也跟着更新
     */
    public void setData(ArrayList<T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!delegateAttached) {
            // The checked Exception escapes through sneakyThrow, since this method declares none.
            throw sneakyThrow(new Exception("before set data list, must add delegate adapter"));
        }
        // The list is kept by reference, not copied.
        data = list;
        if (propagateData) {
            Iterator<BaseAdapter2<T>> it = delegates.iterator();
            while (it.hasNext()) {
                BaseAdapter2<T> bindDelegate = (BaseAdapter2) it.next();
                bindDelegate.setItems(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With zero or one delegate, every row is type 0 and matches is never called.
        if (delegates.size() > 1) {
            T item = data.get(position);
            Iterator it = delegates.iterator();
            int i = 0;
            // The first delegate whose matches returns true wins. For example, with delegates [A,
            // B] where only B matches, the type is 1. If none match, the loop falls through to 0.
            while (it.hasNext()) {
                Object obj = it.next();
                int i2 = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (((BaseAdapter2) obj).matches(position, item)) {
                    return i;
                }
                i = i2;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's own view type picks the delegate, so it has to equal the index that created
        // the holder in onCreateViewHolder.
        delegates.get(holder.getItemViewType()).bindViewHolder(holder, position, data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return delegates.get(viewType).createViewHolder(parent, viewType);
    }

    /**
     * 不声明 throws 地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // Erasure turns the cast to E into a no-op, so the throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw; the method never returns.
        throw (E) throwable;
    }
}
