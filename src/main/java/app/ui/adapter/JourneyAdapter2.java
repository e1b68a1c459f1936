/*
 * Binds a list of JourneyList records into RecyclerView rows through the BaseAdapter2 base.
 * createViewHolder inflates one JourneyCompletedBinding per holder, and bindViewHolder fills it.
 * Each bind sets the trip time, entry and exit station, timeout flag, ticket subtype, fare and a
 * coloured status label, and routes a row tap to the listener given at construction. Status text
 * and colour come from getStatusStyle, and blank station names are replaced through
 * formatStationName. The listener is the only state held across rows; all other row state lives in
 * each holder's binding.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.JourneyCompletedBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class JourneyAdapter2 extends BaseAdapter2<JourneyList> {

    /**
     * Receives the JourneyList of whichever row the user taps. It is set once in the constructor
     * and invoked from every bound row.
     */
    public final Function1<JourneyList, Unit> listener;

    public JourneyAdapter2(@NotNull Function1<? super JourneyList, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast is sound for the calls made here, because a function that accepts any supertype
        // of JourneyList can take a JourneyList.
        this.listener = (Function1<JourneyList, Unit>) listener;
    }

    @Override
    public JourneyViewHolder createViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToParent is false, so the RecyclerView adds the row to parent rather than the
        // inflater.
        JourneyCompletedBinding binding = JourneyCompletedBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemCareJourneyCompleted…mInflater, parent, false)");
        return new JourneyViewHolder(binding);
    }

    @Override
    public boolean matches(int position, @NotNull JourneyList t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Every position and item reports a match, whatever the item's fields hold.
        return true;
    }

    @Override
    public void bindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder,
                               final int position,
                               final JourneyList t) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(t, "t");

        // Holders of any other type are left untouched, so nothing is bound for them.
        final JourneyViewHolder h = holder instanceof JourneyViewHolder ? (JourneyViewHolder) holder : null;
        if (h != null) {

            // The listener is reset on every bind and captures this call's t, so a recycled row
            // reports the journey it currently shows rather than an earlier one.
            h.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.invoke(t);
                }
            });

            TextView textView = h.getBinding().tvJourneyTime;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvJourneyTime");
            textView.setText(t.getTradeTime());

            textView = h.getBinding().tvJourneyStart;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvJourneyStart");
            textView.setText(formatStationName(t.getInStationName()));

            textView = h.getBinding().tvJourneyEnd;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvJourneyEnd");
            textView.setText(formatStationName(t.getOutStationName()));

            textView = h.getBinding().tvTimeoutStatus;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTimeoutStatus");
            // Visibility is set in both states because holders are reused; without this, a row
            // that once showed a timeout would keep the label.
            textView.setVisibility(t.isTimeout() ? View.VISIBLE : View.GONE);

            // One-way tickets hide the subtype label and any other ticket shows it with
            // getCardSubTypeName. Visibility is set in both branches so that reused rows stay
            // correct.
            if (t.isOneWayTicket()) {
                textView = h.getBinding().tvFamilyTicket;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFamilyTicket");
                textView.setVisibility(View.GONE);
            } else {
                textView = h.getBinding().tvFamilyTicket;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFamilyTicket");
                textView.setVisibility(View.VISIBLE);
                textView.setText(t.getCardSubTypeName());
            }

            // amount is stored in cents
            textView = h.getBinding().tvJourneyMoney;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvJourneyMoney");
            // Dividing by 100f keeps the fraction: a realAmount of 350 gives 3.5f, which becomes
            // the format argument of the fee string taken from the application instance.
            textView.setText(BaseApplication.Companion.getInstance().getString(R.string.fee, t.getRealAmount() / 100f));
            textView.setVisibility(View.VISIBLE);

            textView = h.getBinding().tvJourneyMoneyUnit;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvJourneyMoneyUnit");
            textView.setVisibility(View.VISIBLE);

            // first is a string resource id and second is a colour resource id, which is resolved
            // through ActivityUtilsKt.getColor before use.
            Pair<Integer, Integer> statusPair = getStatusStyle(t);
            h.getBinding().tvJourneyStatus.setText(statusPair.getFirst());
            h.getBinding().tvJourneyStatus.setTextColor(ActivityUtilsKt.getColor(statusPair.getSecond()));
        }
    }

    // Maps the journey state to its status text and colour resources.
    public final Pair<Integer, Integer> getStatusStyle(JourneyList t) {
        // Checks run in this fixed order and the first true flag wins, so a journey that is both
        // taking and to-pay shows as taking. With no flag set, the fall-through gives completed in
        // green.
        if (t.isTaking()) {
            return new Pair<Integer, Integer>(R.string.journey_taking, R.color.color138EE8);
        }
        if (t.isToPay()) {
            return new Pair<Integer, Integer>(R.string.journey_to_pay, R.color.color_FF8C4B);
        }
        if (t.isPaying()) {
            return new Pair<Integer, Integer>(R.string.journey_to_paying_new, R.color.color_FF8C4B);
        }
        if (t.isPayFailed()) {
            return new Pair<Integer, Integer>(R.string.journey_pay_fail_new, R.color.redE22111);
        }
        if (t.isRepair()) {
            return new Pair<Integer, Integer>(R.string.journey_to_fill, R.color.color138EE8);
        }
        if (t.isRefunding()) {
            return new Pair<Integer, Integer>(R.string.refunding, R.color.color138EE8);
        }
        if (t.isRefunded()) {
            return new Pair<Integer, Integer>(R.string.refunded, R.color.green_00C85F);
        }
        if (t.isRefundFailed()) {
            return new Pair<Integer, Integer>(R.string.refund_failed, R.color.redE22111);
        }
        return new Pair<Integer, Integer>(R.string.journey_completed, R.color.green_00C85F);
    }

    public final String formatStationName(String name) {
        // Null and zero-length names both map to the empty_station string. For example, "" shows
        // that placeholder, while " " is kept as given because its length is one.
        return (name == null || name.length() == 0) ? ActivityUtilsKt.getAppString(R.string.empty_station) : name;
    }

    /**
     * Keeps the inflated binding so that bindViewHolder reaches the row's views through the
     * holder.
     */
    public static final class JourneyViewHolder extends RecyclerView.ViewHolder {
        public final JourneyCompletedBinding binding;

        public final JourneyCompletedBinding getBinding() {
            return binding;
        }

        public JourneyViewHolder(@NotNull JourneyCompletedBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
