/*
 * Shows account tickets in two row layouts, chosen per item by whether the ticket is still
 * unopened. setAccountTickets swaps in the list and redraws everything. getItemViewType picks the
 * layout, onCreateViewHolder inflates the matching binding with the shared inflater, and
 * onBindViewHolder fills its fields. Taps on row buttons are passed, with that row's ticket, to
 * the single AccountTicketListener given to the constructor.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.ui.binding.NotOpenedItemBinding;
import app.ui.binding.OpenedItemBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.AccountTicket;

import java.util.ArrayList;

final public class AccountTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once in the constructor from the application instance, not from the parent view, and
     * reused for every row inflated in onCreateViewHolder.
     */
    final public LayoutInflater inflater;
    final public AccountTicketListener viewClick;

    /**
     * Read by position in getItemViewType and onBindViewHolder, so its size must match what
     * RecyclerView was last told. Starts empty, so no rows show before the first setAccountTickets
     * call.
     */
    public ArrayList<AccountTicket> accountTickets = new ArrayList<>();

    public static final class NotOpenedHolder extends RecyclerView.ViewHolder {
        public final NotOpenedItemBinding binding;
        public NotOpenedHolder(@NonNull NotOpenedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final NotOpenedItemBinding getBinding() {
            return binding;
        }
    }

    public static final class OpenedHolder extends RecyclerView.ViewHolder {
        public final OpenedItemBinding binding;

        public OpenedHolder(@NonNull OpenedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OpenedItemBinding getBinding() {
            return binding;
        }
    }

    public interface AccountTicketListener {
        void onItemClick(AccountTicket ticket);
        void onDetailClick(AccountTicket ticket);
        void onUnbindClick(AccountTicket ticket);
    }

    public final int getSize() {
        return accountTickets.size();
    }

    public final void setAccountTickets(ArrayList<AccountTicket> newListData) {
        // The caller's list is kept by reference, not copied. Changing it later without another
        // call here leaves RecyclerView out of step with the data.
        accountTickets = newListData;
        // This is a full refresh. Every visible row is re-typed and rebound, since no per-item
        // change is reported.
        notifyDataSetChanged();
    }
    public AccountTicketAdapter(AccountTicketListener viewClick) {
        this.viewClick = viewClick;
        inflater = LayoutInflater.from(BaseApplication.Companion.getInstance());
    }

    // view type 0: not yet opened, 1: opened
    @Override
    public int getItemViewType(int i) {
        return accountTickets.get(i).isUnopened() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 0 falls to the opened layout, which matches getItemViewType, since
        // that method only returns 0 or 1.
        if (viewType == 0) {
            NotOpenedItemBinding binding = NotOpenedItemBinding.inflate(inflater, parent, false);
            holder = new NotOpenedHolder(binding);
        } else {
            OpenedItemBinding binding = OpenedItemBinding.inflate(inflater, parent, false);
            holder = new OpenedHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        AccountTicket accountTicket = accountTickets.get(i);

        // For a holder made by onCreateViewHolder, exactly one of the two instanceof checks
        // succeeds, so each bind runs one branch.
        NotOpenedHolder notOpenedHolder = holder instanceof NotOpenedHolder ? (NotOpenedHolder) holder : null;
        if (notOpenedHolder != null) {
            TextView subCodeName = notOpenedHolder.getBinding().subCodeName;
            subCodeName.setText(accountTicket.getAccountName());

            // On unopened rows the open button calls onItemClick. On opened rows the close button calls
            // onUnbindClick.
            notOpenedHolder.getBinding().opened.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClick.onItemClick(accountTicket);
                }
            });
        }

        OpenedHolder openedHolder = holder instanceof OpenedHolder ? (OpenedHolder) holder : null;
        if (openedHolder != null) {
            TextView subCodeName = openedHolder.getBinding().subCodeName;
            subCodeName.setText(accountTicket.getAccountName());

            TextView subCodeId = openedHolder.getBinding().subCodeId;
            subCodeId.setText(accountTicket.getAccountNo());

            TextView onTheWay = openedHolder.getBinding().onTheWay;
            // Set both ways because holders are recycled. A row reused from a ticket that was in
            // transit would otherwise keep showing the marker.
            onTheWay.setVisibility(accountTicket.isTaking() ? View.VISIBLE : View.GONE);

            TextView openingTime = openedHolder.getBinding().openingTime;
            // The activation time fills the format slot of the opening-time string resource.
            openingTime.setText(ActivityUtilsKt.getFormattedString(R.string.family_ticket_manage_opening_time, accountTicket.getActivateTime()));

            openedHolder.getBinding().close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClick.onUnbindClick(accountTicket);
                }
            });

            // The scan button reports the ticket through onDetailClick. Listeners are replaced on
            // every bind, so each captures the ticket at this position and not one bound earlier.
            openedHolder.getBinding().goScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClick.onDetailClick(accountTicket);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the same value as getSize.
        return accountTickets.size();
    }
}
