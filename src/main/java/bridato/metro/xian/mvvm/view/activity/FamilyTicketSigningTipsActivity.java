/*
 * Shows the family-ticket agreement, loaded from app preferences as HTML, in a text view with
 * clickable links. Tapping the agree button asks the view model to open a ticket card for the
 * account passed in the intent. When the view model's open result emits, the activity reports
 * RESULT_OK to its caller and closes. The base activity builds the screen from the binding and
 * view-model classes supplied by the two provide methods.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.FamilyTicketSigningTipsBinding;
import app.util2.AppPrefs;
import app.viewmodel.FamilyTicketManageViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.TicketStatusManageBean;

import java.io.Serializable;

public final class FamilyTicketSigningTipsActivity extends BaseActivity<FamilyTicketSigningTipsBinding, FamilyTicketManageViewModel> {
    @Override
    public int getTitleRes() {
        return R.string.family_ticket_signing_tips_title;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Serializable obj = getIntent().getSerializableExtra("accountTicket");
        // A missing extra, or one of another type, leaves account null; the click handler then
        // sends empty strings for both the account type and the order.
        AccountTicket account = obj instanceof AccountTicket ? (AccountTicket) obj : null;
        TextView tv = getMRoot().agreementContent;
        // LinkMovementMethod makes link spans in the parsed HTML respond to taps; without it the
        // links would show but not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv = getMRoot().agreementContent;
        // The stored agreement is HTML markup; Html.fromHtml turns it into styled text with link
        // spans.
        tv.setText(Html.fromHtml(AppPrefs.INSTANCE.getFamilyAgreementContent()));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener compares the clicked view by identity, so only the agree button
                // starts the open request.
                if (it == getMRoot().btnAgree) {
                    FamilyTicketManageViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        AccountTicket accountTicket = account;
                        String str = "";
                        // Each field falls back to an empty string on its own; for example, an
                        // account with type set but a null order calls openTicketCard(type, "").
                        String accountType = accountTicket != null ? accountTicket.getAccountType() : null;
                        if (accountType == null) {
                            accountType = "";
                        }
                        AccountTicket ticket = account;
                        if (ticket != null) {
                            String accountOrder = ticket.getAccountOrder();
                            if (accountOrder != null) {
                                str = accountOrder;
                            }
                        }
                        viewModel.openTicketCard(accountType, str);
                    }
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().btnAgree}, listener);
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        FamilyTicketManageViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // The observer is tied to this activity's lifecycle, so it receives results only while
            // the screen is active.
            viewModel.getOpenResult().observe(this, new Observer<TicketStatusManageBean>() {
                @Override
                public final void onChanged(TicketStatusManageBean it) {
                    // The emitted bean is not read; any emission counts as completion and returns
                    // RESULT_OK to the launching screen.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public Class<FamilyTicketManageViewModel> provideViewModel() {
        return FamilyTicketManageViewModel.class;
    }

    @Override
    public FamilyTicketSigningTipsBinding provideBinding() {
        FamilyTicketSigningTipsBinding inflate = FamilyTicketSigningTipsBinding.inflate(getLayoutInflater());
        return inflate;
    }
}
