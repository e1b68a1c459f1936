/*
 * Bottom sheet that offers WeChat Pay and Alipay as two rows. Both rows come from inflating the
 * same item layout and are added to ll_container. Tapping a row first checks whether that app is
 * installed. If it is, the callback receives a channel code, "1000" for WeChat or "2000" for
 * Alipay; if not, a toast is shown and the callback is skipped. The sheet dismisses in both cases.
 */
package bridato.metro.xian.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import app.util.CommonUtilsKt;
import app.util2.AppInstallChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 支付宝和微信 选择支付 弹窗
 */
public final class SelectPayMethodDialog extends BaseBottomSheetDialog {
    private final Function1<String, Unit> callBack;

    public SelectPayMethodDialog() {
        // A Java lambda for a Kotlin Function1 has to return Unit.INSTANCE; this default callback
        // ignores the code.
        this(code -> Unit.INSTANCE);
    }

    public SelectPayMethodDialog(Function1<? super String, Unit> callBack ){
        super();
        // Casting away the wildcard is sound here: the callback is only ever invoked with a
        // String, which any Function1 accepting a supertype of String can take.
        this.callBack = (Function1<String, Unit>) callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog itself is created, and onCreate comes before that,
        // so the custom bottom sheet theme applies.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) getMDialogView().findViewById(R.id.tv_choose_default_pay_channel)).setText(getString(R.string.ticket_details_select_pay_method));

        getMDialogView().findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        LinearLayout container = getMDialogView().findViewById(R.id.ll_container);

        // attachToRoot is false, so the container supplies layout params but does not add the row
        // yet; the row is attached explicitly further down.
        View wxItemView = getLayoutInflater().inflate(R.layout.item_choose_default_pay_channel, container, false);
        ((ImageView)wxItemView.findViewById(R.id.iv_pay_channel)).setImageResource(R.drawable.svg_pay_wx);
        ((TextView)wxItemView.findViewById(R.id.tv_pay_channel)).setText(getString(R.string.wechat_pay));
        wxItemView.setOnClickListener(view -> {
            if (AppInstallChecker.instance.isWeChatInstalled(requireContext())) {
                callBack.invoke("1000");
            } else {
                CommonUtilsKt.showToast(requireContext().getString(R.string.wx_not_install));
            }
            // Dismisses after either outcome, so a missing app still closes the sheet once the
            // toast is shown.
            dismiss();
        });

        View aliItemView = getLayoutInflater().inflate(R.layout.item_choose_default_pay_channel, container, false);
        ((ImageView)aliItemView.findViewById(R.id.iv_pay_channel)).setImageResource(R.drawable.svg_pay_ali);
        ((TextView)aliItemView.findViewById(R.id.tv_pay_channel)).setText(getString(R.string.ali_pay));
        aliItemView.setOnClickListener(view -> {
            if (AppInstallChecker.instance.isAlipayInstalled(requireContext())) {
                callBack.invoke("2000");
            } else {
                CommonUtilsKt.showToast(requireContext().getString(R.string.ail_not_install));
            }
            dismiss();
        });

        // The order of the addView calls places the WeChat row before the Alipay row.
        container.addView(wxItemView);
        container.addView(aliItemView);
    }

    @Override
    public int providerLayout() {
        return R.layout.dialog_defalut_pay_method;
    }
}
