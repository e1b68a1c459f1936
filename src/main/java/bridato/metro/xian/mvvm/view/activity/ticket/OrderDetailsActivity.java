/*
 * Shows one ticket card order and lets the user pay for it or cancel it while it awaits payment.
 * The order number from the "orderDetails" extra drives getOrderDetails, continuePayment and
 * cancelPayment. subscribeUi binds the order LiveData to the views, starts WeChat or Alipay
 * payment when a payment order arrives, and requests the details again whenever the loading
 * LiveData changes.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.ui.binding.ActivityOrderDetailsBinding;
import app.util2.AlipayAuthHelper;
import app.util2.WeChatLauncher;
import f.a.a.h.alipay.AlipayReturnErrorLogger;
import app.viewmodel.OrderDetailsViewModel;
import app.util.ActivityUtilsKt;
import app.util.LogUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.TicketCardOrderBean;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.io.Serializable;

/**
 * 票卡订单详情页面
 */
public final class OrderDetailsActivity extends BaseActivity<ActivityOrderDetailsBinding, OrderDetailsViewModel> {
    /**
     * Stays empty when the extra is missing or is not a TicketCardOrderBean, and that empty string
     * is then sent to the view model.
     */
    public String orderNo = "";
    public final Lazy alipayHelper = LazyKt.lazy(new Function0<AlipayAuthHelper>() {
        @Override
        public AlipayAuthHelper invoke() {
            return new AlipayAuthHelper(OrderDetailsActivity.this);
        }
    });

    @Override
    public void initWidget() {
        super.initWidget();
        // TicketCardOrderActivity refreshes its list on RESULT_OK, so returning from this page
        // always triggers that refresh.
        setResult(Activity.RESULT_OK);

        Serializable orderDetails = getIntent().getSerializableExtra("orderDetails");

        // A null extra or one of any other type yields null here, which leaves orderNo unchanged.
        TicketCardOrderBean ticketCardOrderBean = orderDetails instanceof TicketCardOrderBean ? (TicketCardOrderBean) orderDetails : null;

        if (ticketCardOrderBean != null) {
            orderNo = ticketCardOrderBean.getOrderNo();
            if (orderNo == null) {
                orderNo = "";
            }
        }

        OrderDetailsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getOrderDetails(orderNo);
        }

        setOnClickListener(
                new View[]{getMRoot().tvGoPay, getMRoot().tvCancelPayment},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons share one listener, and the view is matched by identity to
                        // pick the action.
                        if (Intrinsics.areEqual(v, getMRoot().tvGoPay)) {
                            OrderDetailsViewModel viewModel = getViewModel();
                            if (viewModel != null) {
                                viewModel.continuePayment(orderNo);
                            }
                            return;
                        }

                        if (Intrinsics.areEqual(v, getMRoot().tvCancelPayment)) {
                            OrderDetailsViewModel viewModel = getViewModel();
                            if (viewModel != null) {
                                viewModel.cancelPayment(orderNo);
                            }
                            return;
                        }
                    }
                }
        );
    }

    @Override
    public int getTitleRes() {
        return R.string.order_details_title;
    }

    @Override
    public Class<OrderDetailsViewModel> provideViewModel() {
        return OrderDetailsViewModel.class;
    }

    public final AlipayAuthHelper getAlipayHelper() {
        return (AlipayAuthHelper) alipayHelper.getValue();
    }

    @Override
    public ActivityOrderDetailsBinding provideBinding() {
        ActivityOrderDetailsBinding binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();

        OrderDetailsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getTicketCardOrder().observe(this, new Observer<TicketCardOrderBean>() {
                @Override
                public void onChanged(TicketCardOrderBean it) {
                    Group group = getMRoot().btnGroup;
                    // The pay and cancel buttons show only while isWaitingPay() is true.
                    group.setVisibility(it.isWaitingPay() ? View.VISIBLE : View.GONE);

                    Integer statusIcon = it.getStatusIcon();
                    // A null icon clears the background, so an icon from an earlier emission does
                    // not linger.
                    if (statusIcon == null) {
                        ImageView ivPayStatus = getMRoot().ivPayStatus;
                        ivPayStatus.setBackground(null);
                    } else {
                        getMRoot().ivPayStatus.setBackgroundResource(statusIcon);
                    }

                    TextView tvPayStatus = getMRoot().tvPayStatus;
                    tvPayStatus.setText(it.getPayStatusDesc());

                    TextView tvOrderNumberContent = getMRoot().tvOrderNumberContent;
                    tvOrderNumberContent.setText(it.getOrderNo());

                    TextView tvPayMethodContent = getMRoot().tvPayMethodContent;
                    tvPayMethodContent.setText(it.getPayMethodDesc());

                    TextView tvFareContent = getMRoot().tvFareContent;
                    // Amounts are divided by 100 before formatting; for example a productPrice of
                    // 350 is shown as 3.5 through fee_with_unit.
                    tvFareContent.setText(getString(R.string.fee_with_unit, it.getProductPrice() / 100f));

                    TextView tvActualPaymentContent = getMRoot().tvActualPaymentContent;
                    tvActualPaymentContent.setText(getString(R.string.fee_with_unit, it.getTotalAmount() / 100f));

                    TextView tvTimeContent = getMRoot().tvTimeContent;
                    tvTimeContent.setText(it.getOrderTime());
                }
            });
            viewModel.getPaymentOrder().observe(this, new Observer<PaymentOrderBean>() {
                @Override
                public void onChanged(PaymentOrderBean it) {
                    // Same dispatch as on the purchase page: "1000" goes to WeChat, "2000" to
                    // Alipay, and other values are ignored; Alipay errors go to
                    // AlipayReturnErrorLogger.
                    if (Intrinsics.areEqual(it.getPayMethod(), "1000")) {
                        WeChatLauncher weChatLauncher = new WeChatLauncher();
                        weChatLauncher.payWithWeChat(it);
                    } else if (Intrinsics.areEqual(it.getPayMethod(), "2000")) {
                        getAlipayHelper().authAlipay(it.getPrepayStr())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String result) {
                                        LogUtilsKt.logInfo("支付宝授权返回result：" + result);
                                        ActivityUtilsKt.jumpToActivity(OrderDetailsActivity.this, BuyTicketSuccessActivity.class, null, false);
                                    }
                                }, AlipayReturnErrorLogger.instance);
                    }
                }
            });
            // Reload the order details on every change of this value
            viewModel.getLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean it) {
                    // The emitted Boolean is not read, so both true and false trigger a request
                    // with the current orderNo.
                    OrderDetailsViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        viewModel.getOrderDetails(orderNo);
                    }
                }
            });
        }
    }
}
