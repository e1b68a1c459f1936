/*
 * Shows the day-ticket signing agreement, reading its HTML from AppPrefs and rendering it with
 * tappable links; BuyTicketDetailsActivity opens it from its protocol link.
 */
package bridato.metro.xian.mvvm.view.activity.ticket;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.ui.binding.DayTicketSigningTipsBinding;
import app.util2.AppPrefs;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;

/**
 * 日票签约提示页面
 */
public final class DayTicketSigningTipsActivity extends BaseActivity<DayTicketSigningTipsBinding, BaseViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.day_ticket_signing_tips_title;
    }

    @Override
    public DayTicketSigningTipsBinding provideBinding() {
        DayTicketSigningTipsBinding binding = DayTicketSigningTipsBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TextView tvAgreementContent = getMRoot().agreementContent;
        // Needed so any links in the HTML respond to taps.
        tvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvAgreementContent2 = getMRoot().agreementContent;
        tvAgreementContent2.setText(Html.fromHtml(AppPrefs.instance.getDayAgreementContent()));
    }
}
