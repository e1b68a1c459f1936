/*
 * Lists saved invoice titles as single text rows that show the buyer name, and passes the tapped
 * title to the callback given at construction. Each row's root view is itself the TextView, so the
 * text and the click handler go on the same view.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemTvBinding;

import bridato.metro.xian.data.InvoiceTitle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvoiceTitleAdapter extends BaseAdapter2<InvoiceTitle> {

    public final Function1<InvoiceTitle, Unit> onClickedListener;

    public static final class InvoiceTitleHolder extends RecyclerView.ViewHolder{

        public final ItemTvBinding binding;

        public InvoiceTitleHolder(ItemTvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemTvBinding getBinding() {
            return binding;
        }
    }

    public InvoiceTitleAdapter(@NonNull Function1<? super InvoiceTitle, Unit> onClickedListener) {
        super();
        this.onClickedListener = (Function1<InvoiceTitle, Unit>) onClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTvBinding binding = ItemTvBinding.inflate(getInflater(), parent, false);
        return new InvoiceTitleHolder(binding);
    }

    @Override
    public boolean matches(int viewType, @NonNull InvoiceTitle t) {
        // One view type serves every invoice title.
        return true;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull InvoiceTitle invoiceTitle) {
        InvoiceTitleHolder historyHolder = holder instanceof InvoiceTitleHolder ? (InvoiceTitleHolder) holder : null;
        if(historyHolder != null){
            TextView root = historyHolder.getBinding().getRoot();
            root.setText(invoiceTitle.getBuyerName());
            // Replaced on every bind, so a recycled row reports the title now bound to it rather
            // than the one it showed before.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickedListener.invoke(invoiceTitle);
                }
            });
        }
    }

}
