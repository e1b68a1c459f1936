/*
 * Shows the details of one journey passed in the launching intent under the "journey" key.
 * initWidget reads that extra and, only when it is a JourneyList, hands it to bindJourney, which
 * fills the detail views from the journey's getters, and wires a button that copies the order
 * number. getPayMethodName, formatFee and orPlaceholder turn raw values into display strings,
 * falling back to the placeholder text resource when a value is missing. No state is kept in
 * fields; the click listener simply captures the journey object.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.fenvolin.xiansubway.R;

import app.ui.binding.CareJourneyDetailBinding;
import app.util.CommonUtilsKt;
import app.viewmodel.BaseViewModel;

import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.Serializable;

public final class JourneyDetailActivity extends BaseActivity<CareJourneyDetailBinding, BaseViewModel> {
    @Override
    public int getTitleRes() {
        return R.string.journey_detail;
    }

    @Override
    public CareJourneyDetailBinding provideBinding() {
        return CareJourneyDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra or one of another type both give null, so the screen then stays unfilled
        // and the copy button gets no listener.
        Serializable extra = getIntent().getSerializableExtra("journey");
        JourneyList journey = extra instanceof JourneyList ? (JourneyList) extra : null;
        if (journey != null) {
            bindJourney(journey);
            getMRoot().tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order number is read at click time from the captured journey; a null or
                    // empty number skips both the clipboard write and the toast.
                    String orderNo = journey.getOrderNo();
                    if (orderNo != null && !orderNo.isEmpty()) {
                        Object service = getSystemService(Context.CLIPBOARD_SERVICE);
                        // If the system service is not a ClipboardManager, the clip is not set.
                        ClipboardManager manager = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                        if (manager != null) {
                            manager.setPrimaryClip(ClipData.newPlainText(null, journey.getOrderNo()));
                        }
                        CommonUtilsKt.showToast(getString(R.string.success_copy));
                    }
                }
            });
        }
    }

    /**
     * Writes the detail layout from one journey, so it needs the binding to exist, as it does
     * after super.initWidget(). Amounts are integers divided by 100 for display, so a payAmount of
     * 1250 becomes 12.5 inside the fee format.
     */
    public final void bindJourney(JourneyList journey) {
        getMRoot().tvDetailMoneyUnit.setVisibility(View.VISIBLE);
        getMRoot().tvDetailMoney.setVisibility(View.VISIBLE);
        getMRoot().tvDetailMoney.setText(getString(R.string.fee, journey.getPayAmount() / 100f));
        // Status text and its color, by the first matching journey state
        int textRes;
        int colorRes;
        if (journey.isTaking()) {
            textRes = R.string.journey_taking;
            colorRes = R.color.color138EE8;
        } else if (journey.isToPay()) {
            textRes = R.string.journey_to_pay;
            colorRes = R.color.color_FF8C4B;
        } else if (journey.isPaying()) {
            textRes = R.string.journey_to_paying_new;
            colorRes = R.color.color_FF8C4B;
        } else if (journey.isPayFailed()) {
            textRes = R.string.journey_pay_fail_new;
            colorRes = R.color.redE22111;
        } else if (journey.isRepair()) {
            textRes = R.string.journey_to_fill;
            colorRes = R.color.color138EE8;
        } else if (journey.isRefunding()) {
            textRes = R.string.refunding;
            colorRes = R.color.color138EE8;
        } else if (journey.isRefunded()) {
            textRes = R.string.refunded;
            colorRes = R.color.green_00C85F;
        } else if (journey.isRefundFailed()) {
            textRes = R.string.refund_failed;
            colorRes = R.color.redE22111;
        } else {
            textRes = R.string.journey_completed;
            colorRes = R.color.green_00C85F;
        }
        // One pair carries the chosen text and color to both status views below, so tvDetailStatus
        // and tvOrderStatus always show the same text.
        Pair<Integer, Integer> status = TuplesKt.to(textRes, colorRes);
        // The timeout tag is shown or hidden independently of the status chosen above.
        getMRoot().tvTimeoutStatus.setVisibility(journey.isTimeout() ? View.VISIBLE : View.GONE);
        // Tickets that are not one-way show their card subtype name as a tag.
        if (journey.isOneWayTicket()) {
            getMRoot().tvFamilyTicket.setVisibility(View.GONE);
        } else {
            getMRoot().tvFamilyTicket.setVisibility(View.VISIBLE);
            getMRoot().tvFamilyTicket.setText(journey.getCardSubTypeName());
        }
        getMRoot().tvDetailStatus.setText(getString(status.getFirst()));
        getMRoot().tvDetailStatus.setTextColor(getColor(status.getSecond()));
        getMRoot().tvOrderStatus.setText(getString(status.getFirst()));
        getMRoot().tvStartName.setText(orPlaceholder(journey.getInStationName()));
        getMRoot().tvEndName.setText(orPlaceholder(journey.getOutStationName()));
        getMRoot().tvStartTime.setText(orPlaceholder(journey.getInTradeTime()));
        getMRoot().tvEndTime.setText(orPlaceholder(journey.getOutTradeTime()));
        // The start and end flags appear only when amountStatus is 0 and one side of the journey
        // is recorded: entry-only flags the end, exit-only flags the start. They are only ever
        // made visible here, never hidden.
        if (journey.getAmountStatus() == 0) {
            if (journey.isSingleIn()) {
                getMRoot().tvEndFlag.setVisibility(View.VISIBLE);
            } else if (journey.isSingleOut()) {
                getMRoot().tvStartFlag.setVisibility(View.VISIBLE);
            }
        }
        getMRoot().tvOrderNumber.setText(orPlaceholder(journey.getOrderNo()));
        getMRoot().tvPayMethod.setText(getPayMethodName(journey.getPayMethod()));
        getMRoot().tvTravelCosts.setText(formatFee(journey.getMileageAmount()));
        getMRoot().tvOvertimeFee.setText(formatFee(journey.getTimeoutAmount()));
        getMRoot().tvAmountReceivable.setText(formatFee(journey.getTotalAmount()));
        getMRoot().tvMoneyReceived.setText(formatFee(journey.getPayAmount()));
        // The refund amount and its label are shown or hidden together.
        if (journey.hasRefund()) {
            getMRoot().tvRefund.setText(formatFee(journey.getRefundAmount()));
            getMRoot().tvRefund.setVisibility(View.VISIBLE);
            getMRoot().tvRefundIndex.setVisibility(View.VISIBLE);
        } else {
            getMRoot().tvRefund.setVisibility(View.GONE);
            getMRoot().tvRefundIndex.setVisibility(View.GONE);
        }
        // The finish time is set as it comes, without the placeholder fallback used for the other
        // text fields.
        getMRoot().tvFinishTime.setText(journey.getTradeTime());
    }

    /**
     * Maps a pay method code to its display name. Only the four listed codes get a named resource;
     * null and any other code give the placeholder text.
     */
    public final String getPayMethodName(String payMethod) {
        int res;
        if (payMethod != null) {
            switch (payMethod) {
                case "1000":
                    res = R.string.wechat_pay;
                    break;
                case "2000":
                    res = R.string.ali_pay;
                    break;
                case "5500":
                    res = R.string.cmb_pay;
                    break;
                case "5602":
                    res = R.string.digit_rmb_ccb;
                    break;
                default:
                    res = R.string.placeholder_text;
                    break;
            }
        } else {
            res = R.string.placeholder_text;
        }
        return getString(res);
    }

    /**
     * Null means no amount and shows the placeholder. Otherwise the value is divided by 100 as a
     * float, so 350 becomes 3.5 inside the fee_with_unit format, and 0 still shows as a formatted
     * zero.
     */
    public final String formatFee(Integer fee) {
        if (fee == null) {
            return getString(R.string.placeholder_text);
        }
        return getString(R.string.fee_with_unit, fee / 100f);
    }

    /**
     * Both null and empty strings fall back to the placeholder text; any other string, including
     * one of only spaces, is returned unchanged.
     */
    public final String orPlaceholder(String value) {
        if (value == null || value.isEmpty()) {
            return getString(R.string.placeholder_text);
        }
        return value;
    }
}
