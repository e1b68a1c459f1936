/*
 * Shows a help screen whose call buttons each open the phone dialer with a number already filled
 * in. initWidget registers one shared click listener on four views. The listener picks the number
 * from the clicked view and passes it through startDial to dial, which builds the dial intent.
 * Three buttons use fixed numbers, while the service button reads its number from the shared app
 * configuration and falls back to a string resource.
 */
package bridato.metro.xian.mvvm.view.activity.care;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.binding.LoveSeekingHelpBinding;
import app.util2.AppConfigHolder;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.CustomerService;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * @描述 关爱寻助
 */
public final class LoveSeekingHelpActivity extends BaseActivity<LoveSeekingHelpBinding, BaseViewModel> {

    /**
     * Static entry point that forwards to dial on the given activity; the click listener goes
     * through it instead of calling dial directly.
     */
    public static final void startDial(LoveSeekingHelpActivity activity, String dialNumber) {
        activity.dial(dialNumber);
    }

    @Override
    public int getTitleRes() {
        return R.string.love_seeking_help_title;
    }

    @Override
    public LoveSeekingHelpBinding provideBinding() {
        return LoveSeekingHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setOnClickListener(
                new View[]{
                        getMRoot().viewCall120,
                        getMRoot().viewCall110,
                        getMRoot().viewCall119,
                        getMRoot().viewCallService
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // phone is assigned in every branch that reaches startDial; a click from
                        // any other view returns before dialing.
                        String phone;
                        if (Intrinsics.areEqual(v, getMRoot().viewCall120)) {
                            phone = "120";
                        } else if (Intrinsics.areEqual(v, getMRoot().viewCall110)) {
                            phone = "110";
                        } else if (Intrinsics.areEqual(v, getMRoot().viewCall119)) {
                            phone = "119";
                        } else if (Intrinsics.areEqual(v, getMRoot().viewCallService)) {
                            // The service number comes from the app-wide configuration. When the
                            // configuration or its phone is null, the hotline string resource is
                            // used instead, so the dialer never receives a null number.
                            CustomerService customerService = AppConfigHolder.getCustomerService();
                            if (customerService != null) {
                                phone = customerService.getPhone();
                                if (phone == null) {
                                    phone = getString(R.string.hot_line_tips_phone);
                                    Intrinsics.checkNotNullExpressionValue(phone, "getString(R.string.hot_line_tips_phone)");
                                }
                            } else {
                                phone = getString(R.string.hot_line_tips_phone);
                                Intrinsics.checkNotNullExpressionValue(phone, "getString(R.string.hot_line_tips_phone)");
                            }
                        } else {
                            return;
                        }
                        startDial(LoveSeekingHelpActivity.this, phone);
                    }
                }
        );

    }

    /**
     * 打开拨号界面并填入号码
     */
    public final void dial(String dialNumber) {
        // ACTION_DIAL only opens the dialer with the number prefilled and leaves placing the call
        // to the user, so no call permission is needed. The dialer reads the number from the tel:
        // data URI.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + dialNumber));
        startActivity(intent);
    }
}
