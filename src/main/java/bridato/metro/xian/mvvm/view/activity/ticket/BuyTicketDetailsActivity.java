/*
 * Shows one ticket product and lets the user buy it once they tick the protocol agreement.
 * initWidget stores the "productCode" extra, asks the view model for the product info and wires
 * the agreement icon and the purchase button. subscribeUi fills the views from the product details
 * LiveData and starts WeChat or Alipay payment when a payment order arrives. The stored product
 * code is shared with the pay-method dialog, whose callback sends it with the chosen method to
 * paymentOrder. A successful Alipay result opens BuyTicketSuccessActivity.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.ui.binding.BuyTicketDetailsBinding;
import app.util2.AlipayAuthHelper;
import app.util2.ImageLoader;
import app.util2.UserSession;
import app.util2.WeChatLauncher;
import f.a.a.h.alipay.AlipayReturnErrorHandler;
import app.viewmodel.BuyTicketDetailsViewModel;
import app.util.ActivityUtilsKt;
import app.util.AppExtensionsKt;
import app.util.CommonUtilsKt;
import app.util.LogUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.ProductDetails;
import bridato.metro.xian.data.UserInfoResData;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.user.PayChannelActivity;
import bridato.metro.xian.widget.SelectPayMethodDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

/**
 * 购票详情Activity
 */
public final class BuyTicketDetailsActivity extends BaseActivity<BuyTicketDetailsBinding, BuyTicketDetailsViewModel> {
    /**
     * The helper is built on the first getAlipayHelper call, which happens only when a payment
     * order with method "2000" is observed, and it is bound to this activity.
     */
    public final Lazy alipayHelper = LazyKt.lazy(new Function0<AlipayAuthHelper>() {
        @Override
        public AlipayAuthHelper invoke() {
            return new AlipayAuthHelper(BuyTicketDetailsActivity.this);
        }
    });
    /**
     * Empty until initWidget runs; the dialog callback reads this field when a method is picked,
     * so it always sends the code stored by initWidget.
     */
    public String productCode = "";
    /**
     * The dialog is created on the first purchase click and then reused; its callback forwards the
     * chosen pay method string together with productCode.
     */
    public final Lazy payMethodDialog = LazyKt.lazy(new Function0<SelectPayMethodDialog>() {
        @Override
        public SelectPayMethodDialog invoke() {
            return new SelectPayMethodDialog(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    // With no view model the selection is dropped silently.
                    BuyTicketDetailsViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        viewModel.paymentOrder(productCode, s);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    });

    @Override
    public void initWidget() {
        super.initWidget();
        // The result is set before anything else, so the caller receives RESULT_OK whenever this
        // page closes, whether or not a purchase happened.
        setResult(Activity.RESULT_OK);
        setupProtocolText();
        AppCompatImageView protocolIconView = getMRoot().protocolIcon;
        // Enlarges the hit area of the small agreement icon by 30 in each direction, so it is
        // easier to tap.
        AppExtensionsKt.expandTouchArea(protocolIconView, 30, 30);

        String productCode = getIntent().getStringExtra("productCode");

        // A missing extra becomes an empty string, so neither the field nor the view model request
        // ever gets null.
        if (productCode == null) {
            productCode = "";
        }
        this.productCode = productCode;

        BuyTicketDetailsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getBuyTicketInfo(productCode);
        }

        setOnClickListener(
                new View[]{getMRoot().protocolIcon, getMRoot().purchaseText},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon's selected state is the agreement flag; each tap flips it, and
                        // the purchase button's enabled state and opacity follow it.
                        if (Intrinsics.areEqual(v, getMRoot().protocolIcon)) {
                            v.setSelected(!v.isSelected());
                            updatePurchaseButton(v.isSelected());
                            return;
                        }

                        if (Intrinsics.areEqual(v, getMRoot().purchaseText)) {
                            // Purchase goes ahead only when session user info exists and
                            // hasOpened() is true; null user info also takes the else branch,
                            // which shows a toast and opens PayChannelActivity.
                            UserInfoResData userInfoResData = UserSession.instance.getUserInfo();
                            if (userInfoResData != null && userInfoResData.hasOpened()) {
                                getPayMethodDialog().show(getSupportFragmentManager(), "title_select_pay_method");
                            } else {
                                CommonUtilsKt.showToast(getString(R.string.payment_first));
                                ActivityUtilsKt.jumpToActivity(BuyTicketDetailsActivity.this, PayChannelActivity.class, null, false);
                            }
                            return;
                        }
                    }
                }
        );
    }

    @Override
    public int getTitleRes() {
        return R.string.buy_tickets_title;
    }

    @Override
    public Class<BuyTicketDetailsViewModel> provideViewModel() {
        return BuyTicketDetailsViewModel.class;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();

        BuyTicketDetailsViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getProductDetails().observe(this, new Observer<ProductDetails>() {
                @Override
                public void onChanged(ProductDetails it) {
                    // Runs on each ProductDetails emission: image with placeholder, then name,
                    // price and the memo, which is parsed as HTML.
                    ImageLoader.instance.loadWithPlaceholder(
                            BuyTicketDetailsActivity.this,
                            it.getProductUrl(),
                            getMRoot().ticketIcon,
                            R.mipmap.ic_site_information_details_placeholder);

                    TextView tvTicketName = getMRoot().ticketName;
                    tvTicketName.setText(it.getProductName());

                    TextView tvTicketPrice = getMRoot().ticketPrice;
                    tvTicketPrice.setText(it.getProductPrice());

                    TextView tvInstructionsContent = getMRoot().instructionsContent;
                    tvInstructionsContent.setText(Html.fromHtml(it.getMemo()));
                }
            });
            viewModel.getPaymentOrderBean().observe(this, new Observer<PaymentOrderBean>() {
                @Override
                public void onChanged(PaymentOrderBean it) {
                    // Dispatches on the pay method string: "1000" hands the whole order to
                    // WeChatLauncher, "2000" sends only the prepay string to Alipay, and any other
                    // value is ignored.
                    if (Intrinsics.areEqual(it.getPayMethod(), "1000")) {
                        WeChatLauncher weChatLauncher = new WeChatLauncher();
                        weChatLauncher.payWithWeChat(it);
                    } else if (Intrinsics.areEqual(it.getPayMethod(), "2000")) {
                        // On success the raw result is logged and the success page opens; any
                        // error goes to AlipayReturnErrorHandler instead.
                        getAlipayHelper().authAlipay(it.getPrepayStr())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String result) {
                                        LogUtilsKt.logInfo("支付宝授权返回result：" + result);
                                        ActivityUtilsKt.jumpToActivity(BuyTicketDetailsActivity.this, BuyTicketSuccessActivity.class, null, false);
                                    }
                                }, AlipayReturnErrorHandler.INSTANCE);
                    }
                }
            });
        }
    }

    @Override
    public BuyTicketDetailsBinding provideBinding() {
        BuyTicketDetailsBinding binding = BuyTicketDetailsBinding.inflate(getLayoutInflater());
        return binding;
    }

    public final AlipayAuthHelper getAlipayHelper() {
        return (AlipayAuthHelper) alipayHelper.getValue();
    }

    public final SelectPayMethodDialog getPayMethodDialog() {
        return (SelectPayMethodDialog) payMethodDialog.getValue();
    }

    public final void setupProtocolText() {
        // Builds the agreement sentence as a spannable so part of it can act as a link.
        final SpannableString protocol = new SpannableString(getString(R.string.ticket_details_protocol));
        final int linkColor = Color.parseColor("#1787E3");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link opens the day-ticket signing tips page.
                ActivityUtilsKt.jumpToActivity(BuyTicketDetailsActivity.this, DayTicketSigningTipsActivity.class, null, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with a fixed blue and no underline.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Characters 7 to 16 of the protocol text act as the link to the signing tips
        protocol.setSpan(clickableSpan, 7, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvProtocol = getMRoot().protocolText;
        tvProtocol.setText(protocol);
        TextView tvProtocol2 = getMRoot().protocolText;
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // link would do nothing.
        tvProtocol2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Agreed means enabled at full opacity; not agreed means disabled and drawn at 0.3 alpha.
     */
    public final void updatePurchaseButton(boolean agreeProtocol) {
        if (agreeProtocol) {
            TextView tvPurchase = getMRoot().purchaseText;
            tvPurchase.setEnabled(true);
            TextView tvPurchase2 = getMRoot().purchaseText;
            tvPurchase2.setAlpha(1.0f);
        } else {
            TextView tvPurchase3 = getMRoot().purchaseText;
            tvPurchase3.setEnabled(false);
            TextView tvPurchase4 = getMRoot().purchaseText;
            tvPurchase4.setAlpha(0.3f);
        }
    }
}
