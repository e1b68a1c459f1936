/*
 * Shows the details of one completed trip passed in the intent under "journey". The journey is a
 * serialized GzJourneyList whose fields fill a fixed set of text views. Rows this screen does not
 * use are hidden first. A copy button puts the trade number on the clipboard.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import metro.sdk.core.mvvm.viewmodel.BaseViewModel;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.bean.GzJourneyList;

/**
 * 乘程详情
 */
public class GzJourneyDetailActivity extends BaseActivity<BaseViewModel> {

    /**
     * Fetched in initView and used only by copyTradeNo.
     */
    public ClipboardManager clipboardManager;

    @Override
    public void initView() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        TextView tv_status = (TextView) this.findViewById(R.id.tv_status);
        TextView tv_order_status = (TextView) this.findViewById(R.id.tv_order_status);
        TextView tv_money_or_status = (TextView) this.findViewById(R.id.tv_money_or_status);
        TextView tv_start_area = (TextView) this.findViewById(R.id.tv_start_area);
        TextView tv_start_time = (TextView) this.findViewById(R.id.tv_start_time);
        TextView tv_end_area = (TextView) this.findViewById(R.id.tv_end_area);
        TextView tv_end_time = (TextView) this.findViewById(R.id.tv_end_time);
        TextView tv_order_number = (TextView) this.findViewById(R.id.tv_order_number);
        TextView tv_pay_method = (TextView) this.findViewById(R.id.tv_pay_method);
        TextView tv_money_received = (TextView) this.findViewById(R.id.tv_money_received);
        TextView tv_over_time = (TextView) this.findViewById(R.id.tv_over_time);
        TextView tv_copy = (TextView) this.findViewById(R.id.tv_copy);
        TextView tv_amount_receivable = (TextView) this.findViewById(R.id.tv_amount_receivable);
        TextView tv_time_out_status = (TextView) this.findViewById(R.id.tv_time_out_status);


        // The shared layout also has rows for supplementary entry, overtime fees, travel costs and
        // a questions link, and this screen never fills any of them.
        this.findViewById(R.id.tv_fill_start).setVisibility(View.GONE);
        this.findViewById(R.id.tv_fill_end).setVisibility(View.GONE);
        this.findViewById(R.id.tv_title_overtime_fee).setVisibility(View.GONE);
        this.findViewById(R.id.tv_title_travel_costs).setVisibility(View.GONE);
        this.findViewById(R.id.tv_travel_costs).setVisibility(View.GONE);
        this.findViewById(R.id.tv_overtime_fee).setVisibility(View.GONE);
        this.findViewById(R.id.tv_ask_questions).setVisibility(View.GONE);

        Serializable journey = getIntent().getSerializableExtra("journey");
        // The caller must put a GzJourneyList under "journey"; any other type fails this cast.
        GzJourneyList gzJourneyList = (GzJourneyList) journey;

        // The headline amount is the discount fee, the same value shown as the amount received
        // below, while the receivable row shows tal_fee.
        tv_money_or_status.setText(getString(R.string.money_yy, gzJourneyList.getDiscount_fee()));

        // The status text is fixed and never read from the journey.
        tv_status.setText(getString(R.string.journey_completed));
        tv_start_area.setText(gzJourneyList.getBegin_station());
        tv_end_area.setText(gzJourneyList.getEnd_station());
        tv_start_time.setText(gzJourneyList.getBegin_time());
        tv_end_time.setText(gzJourneyList.getEnd_time());
        tv_over_time.setText(gzJourneyList.getPaytime());
        tv_order_number.setText(gzJourneyList.getTrade_no());
        String apptype = gzJourneyList.getApptype();
        // apptype "3" and "4" pick the two payment labels. Any other value, including null, shows
        // "- -" because the literal's equals is called on it.
        tv_pay_method.setText(
                "3".equals(apptype)
                        ? "支付宝支付"
                        : "4".equals(apptype)
                        ? "微信支付" : "- -");

        tv_amount_receivable.setText(getString(R.string.money_yy, gzJourneyList.getTal_fee()));
        tv_money_received.setText(getString(R.string.money_yy, gzJourneyList.getDiscount_fee()));

        // The same paydetail text fills both the timeout status and the order status.
        tv_time_out_status.setText(gzJourneyList.getPaydetail());
        tv_order_status.setText(gzJourneyList.getPaydetail());


        // The listener captures this journey, so a copy always uses the trade number shown on the
        // screen.
        tv_copy.setOnClickListener(v -> copyTradeNo(gzJourneyList, v));

    }

    private void copyTradeNo(GzJourneyList gzJourneyList, View v) {
        ClipData copyBody = ClipData.newPlainText(null, gzJourneyList.getTrade_no());
        clipboardManager.setPrimaryClip(copyBody);
        showToast("复制订单号成功");
    }

    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_joureny_detail;
    }

    @Override
    public Object providerTitle() {
        return R.string.journey_detail;
    }

    @Override
    public Class<BaseViewModel> provideViewModel() {
        return BaseViewModel.class;
    }
}
