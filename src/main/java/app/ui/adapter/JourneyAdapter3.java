/*
 * Turns each JourneyList record into one completed-journey row showing trade time, entry and exit
 * stations, a timeout badge, the ticket subtype, the fare and a colored status label. A
 * JourneyCompletedBinding is inflated once per view holder, and bindViewHolder fills it on every
 * bind. It gets fallback station text from getStationNameOrEmpty and the label from
 * getStatusTextAndColor, and those two helpers are called only from bindViewHolder. A tap anywhere
 * on a row hands that row's JourneyList to the listener given at construction.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.JourneyCompletedBinding;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.JourneyList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JourneyAdapter3 extends BaseAdapter2<JourneyList> {

    /**
     * Called with the tapped row's JourneyList. The adapter keeps no selection state of its own.
     */
    public final Function1<JourneyList, Unit> listener;

    public JourneyAdapter3(Function1<? super JourneyList, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast narrows the wildcard type, and the function is only ever invoked with
        // JourneyList values here.
        this.listener = (Function1<JourneyList, Unit>) listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        JourneyCompletedBinding binding = JourneyCompletedBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemJourneyCompletedBind\u2026mInflater, parent, false)");
        return new JourneyViewHolder(binding);
    }

    /**
     * Returns the text of R.string.empty_station for a null or zero-length name and the name
     * unchanged otherwise. A name made of a single space is therefore shown as is.
     */
    public final String getStationNameOrEmpty(String stationName) {
        return stationName == null || stationName.length() == 0 ? ActivityUtilsKt.getAppString(R.string.empty_station) : stationName;
    }

    /**
     * Maps the journey state to a pair of (status text resource, status color resource).
     */
    public final Pair<Integer, Integer> getStatusTextAndColor(JourneyList journeyList) {
        // The checks run in a fixed order and the first true one wins, so a record that reports
        // both isToPay and isPaying is labeled journey_to_pay. A record that matches none of them
        // falls through to journey_completed in green.
        Integer valueOf;
        Integer valueOf2;
        if (journeyList.isTaking()) {
            valueOf2 = Integer.valueOf(R.string.journey_taking);
            valueOf = Integer.valueOf(R.color.color138EE8);
        } else if (journeyList.isToPay()) {
            valueOf2 = Integer.valueOf(R.string.journey_to_pay);
            valueOf = Integer.valueOf((int) R.color.color_FF8C4B);
        } else if (journeyList.isPaying()) {
            valueOf2 = Integer.valueOf(R.string.journey_to_paying_new);
            valueOf = Integer.valueOf(R.color.color_FF8C4B);
        } else if (journeyList.isPayFailed()) {
            valueOf2 = Integer.valueOf(R.string.journey_pay_fail_new);
            valueOf = Integer.valueOf((int) R.color.redE22111);
        } else if (journeyList.isRepair()) {
            valueOf2 = Integer.valueOf(R.string.journey_to_fill);
            valueOf = Integer.valueOf(R.color.color138EE8);
        } else if (journeyList.isRefunding()) {
            valueOf2 = Integer.valueOf(R.string.refunding);
            valueOf = Integer.valueOf(R.color.color138EE8);
        } else if (journeyList.isRefunded()) {
            valueOf2 = Integer.valueOf(R.string.refunded);
            valueOf = Integer.valueOf(R.color.green_00C85F);
        } else if (journeyList.isRefundFailed()) {
            valueOf2 = Integer.valueOf(R.string.refund_failed);
            valueOf = Integer.valueOf((int) R.color.redE22111);
        } else {
            valueOf2 = Integer.valueOf(R.string.journey_completed);
            valueOf = Integer.valueOf(R.color.green_00C85F);
        }
        // First is the string resource and second the color resource, and bindViewHolder unpacks
        // them in that order.
        return TuplesKt.to(valueOf2, valueOf);
    }

    /**
     * Accepts every item at every position, and the arguments do not affect the result.
     */
    @Override
    public boolean matches(int i, JourneyList journeyList) {
        Intrinsics.checkNotNullParameter(journeyList, "t");
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, JourneyList journeyList) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(journeyList, "t");
        // A holder of any other type is skipped, and the row keeps whatever it showed before.
        JourneyViewHolder journeyViewHolder = viewHolder instanceof JourneyViewHolder ? (JourneyViewHolder) viewHolder : null;
        if (journeyViewHolder != null) {
            // The click listener is replaced on each bind, so a recycled row reports the journey
            // that was bound to it most recently.
            journeyViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.invoke(journeyList);
                }
            });
            TextView tvJourneyTime = journeyViewHolder.getBinding().tvJourneyTime;
            Intrinsics.checkNotNullExpressionValue(tvJourneyTime, "binding.tvJourneyTime");
            tvJourneyTime.setText(journeyList.getTradeTime());
            TextView tvJourneyStart = journeyViewHolder.getBinding().tvJourneyStart;
            Intrinsics.checkNotNullExpressionValue(tvJourneyStart, "binding.tvJourneyStart");
            tvJourneyStart.setText(getStationNameOrEmpty(journeyList.getInStationName()));
            TextView tvJourneyEnd = journeyViewHolder.getBinding().tvJourneyEnd;
            Intrinsics.checkNotNullExpressionValue(tvJourneyEnd, "binding.tvJourneyEnd");
            tvJourneyEnd.setText(getStationNameOrEmpty(journeyList.getOutStationName()));
            TextView tvTimeoutStatus = journeyViewHolder.getBinding().tvTimeoutStatus;
            Intrinsics.checkNotNullExpressionValue(tvTimeoutStatus, "binding.tvTimeoutStatus");
            // Visibility is set in both directions on each bind, so a recycled row never keeps a
            // timeout badge from an earlier journey.
            tvTimeoutStatus.setVisibility(journeyList.isTimeout() ? View.VISIBLE : View.GONE);
            // One-way tickets hide the subtype label, and any other ticket shows
            // getCardSubTypeName. Both branches set visibility explicitly so recycled rows stay
            // correct.
            if (journeyList.isOneWayTicket()) {
                TextView tvFamilyTicket = journeyViewHolder.getBinding().tvFamilyTicket;
                Intrinsics.checkNotNullExpressionValue(tvFamilyTicket, "binding.tvFamilyTicket");
                tvFamilyTicket.setVisibility(View.GONE);
            } else {
                TextView tvFamilyTicket2 = journeyViewHolder.getBinding().tvFamilyTicket;
                Intrinsics.checkNotNullExpressionValue(tvFamilyTicket2, "binding.tvFamilyTicket");
                tvFamilyTicket2.setVisibility(View.VISIBLE);
                TextView tvFamilyTicket3 = journeyViewHolder.getBinding().tvFamilyTicket;
                Intrinsics.checkNotNullExpressionValue(tvFamilyTicket3, "binding.tvFamilyTicket");
                tvFamilyTicket3.setText(journeyList.getCardSubTypeName());
            }
            TextView tvJourneyMoney = journeyViewHolder.getBinding().tvJourneyMoney;
            Intrinsics.checkNotNullExpressionValue(tvJourneyMoney, "binding.tvJourneyMoney");
            // The amount is divided by 100 before being formatted with R.string.fee, so 350
            // becomes 3.5f. Resources come from the application instance, not from the row's own
            // context.
            tvJourneyMoney.setText(BaseApplication.Companion.getInstance().getString(R.string.fee, Float.valueOf((float) (((float) journeyList.getPayAmount()) / 100.0f))));
            TextView tvJourneyMoney2 = journeyViewHolder.getBinding().tvJourneyMoney;
            Intrinsics.checkNotNullExpressionValue(tvJourneyMoney2, "binding.tvJourneyMoney");
            // Amount and unit are made visible on every bind, whatever the journey state.
            tvJourneyMoney2.setVisibility(View.VISIBLE);
            TextView tvJourneyMoneyUnit = journeyViewHolder.getBinding().tvJourneyMoneyUnit;
            Intrinsics.checkNotNullExpressionValue(tvJourneyMoneyUnit, "binding.tvJourneyMoneyUnit");
            tvJourneyMoneyUnit.setVisibility(View.VISIBLE);
            Pair<Integer, Integer> statusTextAndColor = getStatusTextAndColor(journeyList);
            // setText with an int loads that string resource. The color id goes through
            // ActivityUtilsKt.getColor first, because setTextColor expects a resolved color value
            // rather than a resource id.
            journeyViewHolder.getBinding().tvJourneyStatus.setText(((Number) statusTextAndColor.getFirst()).intValue());
            journeyViewHolder.getBinding().tvJourneyStatus.setTextColor(ActivityUtilsKt.getColor(((Number) statusTextAndColor.getSecond()).intValue()));
        }
    }

    /**
     * Holds the inflated binding so bindViewHolder can reach the row's views directly.
     */
    public static final class JourneyViewHolder extends RecyclerView.ViewHolder {

        public final JourneyCompletedBinding binding;

        public JourneyViewHolder(JourneyCompletedBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final JourneyCompletedBinding getBinding() {
            return this.binding;
        }
    }
}
