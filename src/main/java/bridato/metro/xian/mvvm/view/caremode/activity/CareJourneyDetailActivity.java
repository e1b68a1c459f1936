/*
 * Shows the details of one journey passed in the launching intent under the key "journey".
 * initWidget reads that extra, and only when it is a JourneyList does it fill the layout through
 * bindJourney and enable copying the order number to the clipboard. bindJourney uses
 * getPayMethodName, formatFee and textOrEmptyStation to turn raw codes, cent amounts and possibly
 * blank text into display strings. Each helper falls back to the empty_station text when a value
 * is missing.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.fenvolin.xiansubway.R;

import app.ui.binding.CareJourneyDetailBinding;
import app.viewmodel.BaseViewModel;
import app.util.CommonUtilsKt;

import bridato.metro.xian.data.JourneyList;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * 乘车详情
 */
public final class CareJourneyDetailActivity extends BaseActivity<CareJourneyDetailBinding, BaseViewModel> {
    public ClipboardManager clipboardManager;

    @Override
    public void initWidget() {
        super.initWidget();
        Object systemService = getSystemService(Context.CLIPBOARD_SERVICE);
        // The service result is type-checked rather than cast directly, so this field can stay
        // null and the copy handler checks it before use.
        clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        Serializable extra = getIntent().getSerializableExtra("journey");
        // A missing or wrong-typed extra leaves journey null. In that case nothing is bound and
        // the copy view gets no listener.
        final JourneyList journey = extra instanceof JourneyList ? (JourneyList) extra : null;
        if (journey != null) {
            bindJourney(journey);
            getMRoot().tvCopy.setOnClickListener(view -> {
                String orderNo = journey.getOrderNo();
                // A null or empty order number produces no copy and no toast. A non-empty one
                // shows the success toast even when no clipboard manager was obtained.
                if (orderNo != null && orderNo.length() != 0) {
                    ClipboardManager manager = clipboardManager;
                    if (manager != null) {
                        manager.setPrimaryClip(ClipData.newPlainText(null, journey.getOrderNo()));
                    }
                    CommonUtilsKt.showToast(getString(R.string.success_copy));
                }
            });
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.journey_detail;
    }

    /**
     * Maps a payment code to a localized name by matching its exact text. Four known codes each
     * pick their own string; null or any other code, for example "9999", yields the empty_station
     * text.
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
                    res = R.string.empty_station;
                    break;
            }
        } else {
            res = R.string.empty_station;
        }
        return getString(res);
    }

    @Override
    public CareJourneyDetailBinding provideBinding() {
        return CareJourneyDetailBinding.inflate(getLayoutInflater());
    }

    public final void bindJourney(JourneyList journey) {
        CareJourneyDetailBinding mRoot = getMRoot();
        mRoot.tvDetailMoneyUnit.setVisibility(View.VISIBLE);
        mRoot.tvDetailMoney.setVisibility(View.VISIBLE);
        // The pay amount is treated as cents and divided by 100 as a float, so 1250 is passed to
        // the fee format string as 12.5.
        mRoot.tvDetailMoney.setText(getString(R.string.fee, journey.getPayAmount() / 100f));

        int statusRes;
        int colorRes;
        // The status checks run in a fixed order and the first match wins, so a journey reporting
        // several states shows the earliest one. A journey matching none of them is shown as
        // completed in green.
        if (journey.isTaking()) {
            statusRes = R.string.journey_taking;
            colorRes = R.color.color138EE8;
        } else if (journey.isToPay()) {
            statusRes = R.string.journey_to_pay;
            colorRes = R.color.color_FF8C4B;
        } else if (journey.isPaying()) {
            statusRes = R.string.journey_to_paying_new;
            colorRes = R.color.color_FF8C4B;
        } else if (journey.isPayFailed()) {
            statusRes = R.string.journey_pay_fail_new;
            colorRes = R.color.redE22111;
        } else if (journey.isRepair()) {
            statusRes = R.string.journey_to_fill;
            colorRes = R.color.color138EE8;
        } else if (journey.isRefunding()) {
            statusRes = R.string.refunding;
            colorRes = R.color.color138EE8;
        } else if (journey.isRefunded()) {
            statusRes = R.string.refunded;
            colorRes = R.color.green_00C85F;
        } else if (journey.isRefundFailed()) {
            statusRes = R.string.refund_failed;
            colorRes = R.color.redE22111;
        } else {
            statusRes = R.string.journey_completed;
            colorRes = R.color.green_00C85F;
        }
        // Text and colour are paired so that one chosen status drives both the detail label and
        // the order status label below.
        Pair<Integer, Integer> status = TuplesKt.to(statusRes, colorRes);

        mRoot.tvTimeoutStatus.setVisibility(journey.isTimeout() ? View.VISIBLE : View.GONE);

        if (journey.isOneWayTicket()) {
            mRoot.tvFamilyTicket.setVisibility(View.GONE);
        } else {
            mRoot.tvFamilyTicket.setVisibility(View.VISIBLE);
            mRoot.tvFamilyTicket.setText(journey.getCardSubTypeName());
        }

        mRoot.tvDetailStatus.setText(getString(status.getFirst()));
        mRoot.tvDetailStatus.setTextColor(getColor(status.getSecond()));

        mRoot.tvOrderStatus.setText(getString(status.getFirst()));
        mRoot.tvStartName.setText(textOrEmptyStation(journey.getInStationName()));
        mRoot.tvEndName.setText(textOrEmptyStation(journey.getOutStationName()));
        mRoot.tvStartTime.setText(textOrEmptyStation(journey.getInTradeTime()));
        mRoot.tvEndTime.setText(textOrEmptyStation(journey.getOutTradeTime()));
        // Flags appear only when amountStatus is 0: a single-entry journey shows the end flag, and
        // a single-exit journey shows the start flag. This method never sets either flag back to
        // hidden.
        if (journey.getAmountStatus() == 0) {
            if (journey.isSingleIn()) {
                mRoot.tvEndFlag.setVisibility(View.VISIBLE);
            } else if (journey.isSingleOut()) {
                mRoot.tvStartFlag.setVisibility(View.VISIBLE);
            }
        }
        mRoot.tvOrderNumber.setText(textOrEmptyStation(journey.getOrderNo()));
        mRoot.tvPayMethod.setText(getPayMethodName(journey.getPayMethod()));
        mRoot.tvTravelCosts.setText(formatFee(journey.getMileageAmount()));
        mRoot.tvOvertimeFee.setText(formatFee(journey.getTimeoutAmount()));
        mRoot.tvAmountReceivable.setText(formatFee(journey.getTotalAmount()));
        mRoot.tvMoneyReceived.setText(formatFee(journey.getPayAmount()));

        // The refund amount and its label are toggled together, so one never shows without the
        // other.
        if (journey.hasRefund()) {
            mRoot.tvRefund.setText(formatFee(journey.getRefundAmount()));
            mRoot.tvRefund.setVisibility(View.VISIBLE);
            mRoot.tvRefundIndex.setVisibility(View.VISIBLE);
        } else {
            mRoot.tvRefund.setVisibility(View.GONE);
            mRoot.tvRefundIndex.setVisibility(View.GONE);
        }
        // Unlike the other text fields, trade time is set directly, without the empty_station
        // fallback.
        mRoot.tvFinishTime.setText(journey.getTradeTime());
    }

    /**
     * A null amount becomes the empty_station text. Otherwise the cents are divided by 100; for
     * example, 305 is passed to fee_with_unit as 3.05.
     */
    public final String formatFee(Integer i) {
        if (i == null) {
            return getString(R.string.empty_station);
        }
        return getString(R.string.fee_with_unit, i / 100f);
    }

    /**
     * Returns the input unchanged unless it is null or empty, in which case the empty_station
     * string replaces it.
     */
    public final String textOrEmptyStation(String s) {
        if (s == null || s.length() == 0) {
            s = getString(R.string.empty_station);
        }
        return s;
    }
}
