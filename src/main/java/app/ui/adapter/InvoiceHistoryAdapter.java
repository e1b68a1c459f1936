/*
 * Lists invoice history records and passes a tapped record to the callback. Each row shows the
 * receipt time, content, amount and a coloured status label. The amount is stored in hundredths
 * and converted to a decimal for display. The status colour is chosen by testing the record's
 * status predicates in a fixed order.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemInvoiceHistoryBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.InvoiceHistoryData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvoiceHistoryAdapter extends BaseAdapter2<InvoiceHistoryData> {

    public final Function1<InvoiceHistoryData, Unit> onItemClickListener;

    public static final class InvoiceHistoryHolder extends RecyclerView.ViewHolder{

        public final ItemInvoiceHistoryBinding binding;

        public InvoiceHistoryHolder(@NonNull ItemInvoiceHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemInvoiceHistoryBinding getBinding() {
            return binding;
        }
    }

    public InvoiceHistoryAdapter(@NonNull Function1<? super InvoiceHistoryData, Unit> onItemClickListener) {
        super();
        this.onItemClickListener = (Function1<InvoiceHistoryData, Unit>) onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInvoiceHistoryBinding binding = ItemInvoiceHistoryBinding.inflate(getInflater(), parent, false);
        return new InvoiceHistoryHolder(binding);
    }

    @Override
    public boolean matches(int viewType, @NonNull InvoiceHistoryData t) {
        return true;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull InvoiceHistoryData data) {
        InvoiceHistoryHolder holderInvoiceHistory = holder instanceof InvoiceHistoryHolder ? (InvoiceHistoryHolder) holder : null;
        if(holderInvoiceHistory != null){
            TextView time = holderInvoiceHistory.getBinding().tvHistoryTime;
            time.setText(data.getReceiptTime());

            TextView content = holderInvoiceHistory.getBinding().tvHistoryContent;
            content.setText(data.getReceiptContent());

            TextView amount = holderInvoiceHistory.getBinding().tvInvoiceAmount;
            // Casting to float before dividing keeps the fraction. For example, a receiptAmount of
            // 1250 becomes 12.5 in the amount_with_unit format, rather than 12 from integer
            // division.
            amount.setText(BaseApplication.Companion.getInstance().getString(R.string.amount_with_unit, ((float) data.getReceiptAmount())/100));

            int colorId;
            TextView status = holderInvoiceHistory.getBinding().tvInvoiceStatus;
            status.setText(data.getReceiptStatusName());

            TextView statusView = holderInvoiceHistory.getBinding().tvInvoiceStatus;
            // Every branch below reassigns this, so this starting value never reaches
            // setTextColor.
            colorId = R.color.green_00C85F;
            // The first predicate that holds wins, so this order decides the colour when more than
            // one holds. When none holds, the text is gray. For example, a record where
            // invoicingFailed is true and all earlier checks are false shows in red.
            if(data.pendingProcessing()){
                colorId = R.color.color_FF8C4C;
            }else if(data.invoicingProgress()){
                colorId = R.color.color_138EE8;
            }else if(data.invoicingSuccessful()){
                colorId = R.color.green_00C85F;
            }else if(data.invoicingFailed()){
                colorId = R.color.redE22111;
            }else if(data.abnormalInvoicing()){
                colorId = R.color.color_FF8C4C;
            }else if(data.successfullyReopened()){
                colorId = R.color.green_00C85F;
            }else {
                colorId = R.color.gray333333;
            }
            // The colour resource id is resolved to an actual colour value before it is applied.
            statusView.setTextColor(ActivityUtilsKt.getColor(colorId));

            // The listener is reset on each bind so it captures the record at this position.
            holderInvoiceHistory.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.invoke(data);
                }
            });
        }
    }

}
