/*
 * Collects buyer details for an invoice, checks them and asks the view model to issue it, either
 * for a new set of trips or orders or as a re-issue of an earlier invoice. initWidget reads the
 * intent extras into invoiceReq and the summary texts, and for a re-issue it prefills the form
 * through fillHistory. Saved buyer titles arrive through a LiveData observer and feed a lazily
 * built chooser dialog, whose selection calls fillTitle. submitInvoice validates the form,
 * attaches the buyer title to invoiceReq and shows a lazily built confirm dialog. Confirming calls
 * invoiceOpen, and the result observer then opens the success screen with the same type.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.ui.binding.InvoiceBinding;
import app.util2.CipherHelper;
import app.viewmodel.InvoiceViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.InvoiceReqData;
import bridato.metro.xian.data.InvoiceTitle;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.widget.DialogInvoiceConfirm;
import bridato.metro.xian.widget.DialogInvoiceTitleChoose;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.util.ArrayList;

public final class InvoiceActivity extends BaseActivity<InvoiceBinding, InvoiceViewModel> {

    /**
     * Read from the type extra in initWidget and passed to both the request and the success
     * screen; 0 selects the trip texts and any other value selects the order texts.
     */
    public int invoiceType;   // 0: trip, 1: order

    /**
     * Built in initWidget and later given its buyer title by submitInvoice. The confirm action
     * reads this field when the user confirms, so it is null only if initWidget has not run.
     */
    public InvoiceReqData invoiceReq;

    @Override
    public int getTitleRes() {
        return R.string.invoice_issue;
    }

    @Override
    public InvoiceBinding provideBinding() {
        return InvoiceBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<InvoiceViewModel> provideViewModel() {
        return InvoiceViewModel.class;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        InvoiceViewModel viewModel = getViewModel();
        // If the view model is null, neither observer is registered, so no titles or results ever
        // reach this screen.
        if (viewModel != null) {
            viewModel.getInvoiceTitlesLiveData().observe(this, new Observer<ArrayList<InvoiceTitle>>() {
                @Override
                public final void onChanged(ArrayList<InvoiceTitle> titles) {

                    // A null or empty list hides the chooser icon so the dialog cannot be opened.
                    // A non-empty list is pushed into the dialog, which builds the dialog on first
                    // use.
                    if (titles == null || titles.isEmpty()) {
                        ImageView imageView = getMRoot().titleChooseIcon;
                        Intrinsics.checkNotNullExpressionValue(imageView, "mRoot.ivTitleChoose");
                        imageView.setVisibility(View.GONE);
                    } else {
                        ImageView imageView2 = getMRoot().titleChooseIcon;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "mRoot.ivTitleChoose");
                        imageView2.setVisibility(View.VISIBLE);

                        InvoiceActivity.this.getTitleChooseDialog().setContent(titles);
                    }
                }
            });
            viewModel.getInvoiceOpenedLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean result) {
                    // Every emitted value, true or false, leads to the success screen. The invoice
                    // type is forwarded under the type key so that screen uses the same trip or
                    // order mode.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", InvoiceActivity.this.invoiceType);
                    ActivityUtilsKt.jumpToActivity(
                            InvoiceActivity.this,
                            InvoiceSuccessActivity.class,
                            bundle,
                            true
                    );
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();

        InvoiceViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // Requests the saved buyer titles; the answer arrives through the titles observer
            // registered in subscribeUi.
            viewModel.getInvoiceTitle();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The enterprise title starts selected, so updateTitleType treats the form as enterprise
        // until the personal tab is chosen.
        getMRoot().enterpriseTitle.setSelected(true);

        Intent intent = getIntent();
        // isReopen switches between a new invoice, built from the order numbers and amount in the
        // extras, and a re-issue, built from a serialized history record.
        boolean reInvoice = intent.getBooleanExtra("isReopen", false);
        invoiceType = getIntent().getIntExtra("type", 0);

        getMRoot().tripTitle.setText(getString(
                (invoiceType == 0)
                        ? (R.string.invoice_trip)
                        : (R.string.invoice_order)
        ));

        // The code string differs between re-issue and new issue and goes into the request
        // unchanged.
        String invoiceCode = reInvoice ? "6410" : "6400";

        String[] orderNums = null;
        String reInvoiceNum = null;
        int amount = 0;
        int tripNum = 0;
        if (!reInvoice) {
            orderNums = intent.getStringArrayExtra("orderNo");
            amount = intent.getIntExtra("amount", 0);
            // The trip count is the number of order numbers, so three order numbers give 3; with
            // no orderNo extra the count is 0.
            tripNum = orderNums != null ? orderNums.length : 0;
        } else {
            Serializable serializable = intent.getSerializableExtra("invoiceInfo");
            // A missing extra, or one of another type, yields null. That leaves amount and count
            // at 0, reInvoiceNum null and the form unfilled.
            InvoiceHistoryData reInfo = serializable instanceof InvoiceHistoryData
                    ? (InvoiceHistoryData) serializable
                    : null;
            if (reInfo != null) {
                reInvoiceNum = reInfo.getReceiptNo();

                amount = reInfo.getReceiptAmount();
                tripNum = reInfo.getOrderQuantity();

                fillHistory(reInfo);
            }
        }

        // orderNums is null for a re-issue and reInvoiceNum is null for a new issue, so the
        // request carries only the identifiers of its own mode. The buyer title is attached later
        // by submitInvoice.
        invoiceReq = new InvoiceReqData(orderNums, Integer.valueOf(amount), reInvoiceNum, invoiceCode, invoiceType, null);

        // The amount is held in hundredths and divided by 100 for display, so 1250 is passed to
        // the format string as 12.5.
        getMRoot().amountText.setText(getString(R.string.amount_with_unit, (amount / 100f)));
        getMRoot().tripText.setText(getString(
                (invoiceType == 0)
                        ? (R.string.trip_num)
                        : (R.string.order_invoice_order_num),
                tripNum
        ));
        // One listener serves all five views and tells them apart by identity.
        setOnClickListener(
                new View[]{
                        getMRoot().confirmText,
                        getMRoot().enterpriseTitle,
                        getMRoot().personalTitle,
                        getMRoot().titleChooseIcon,
                        getMRoot().moreDivider
                },
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (Intrinsics.areEqual(v, getMRoot().confirmText)) {
                            submitInvoice();
                        } else if (Intrinsics.areEqual(v, getMRoot().enterpriseTitle)) {
                            updateTitleType(false);
                        } else if (Intrinsics.areEqual(v, getMRoot().personalTitle)) {
                            updateTitleType(true);
                        } else if (Intrinsics.areEqual(v, getMRoot().titleChooseIcon)) {
                            DialogInvoiceTitleChoose dialog = InvoiceActivity.this.getTitleChooseDialog();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                            dialog.show(fragmentManager, "title_choose");
                        } else if (Intrinsics.areEqual(v, getMRoot().moreDivider)) {
                            // The selected state of moreText records whether the extra fields are
                            // open, and updateTitleType reads it again when switching back to
                            // enterprise.
                            boolean selected = !getMRoot().moreText.isSelected();

                            getMRoot().moreText.setSelected(selected);

                            Group moreGroup = getMRoot().moreGroup;
                            Intrinsics.checkNotNullExpressionValue(moreGroup, "mRoot.groupMore");
                            moreGroup.setVisibility(selected ? View.VISIBLE : View.GONE);

                            getMRoot().moreText.setText(getString(selected ? R.string.fold_info : R.string.more_info));
                        }
                    }
                }
        );

    }

    /**
     * 申请开票
     */
    public final void submitInvoice() {
        // Only the title is trimmed; the other fields are sent exactly as typed. The checks run in
        // order, and the first failure shows a toast and stops the submission.
        String title = getMRoot().titleInput.getText() != null ? StringsKt.trim(getMRoot().titleInput.getText().toString()).toString() : null;
        if ((title == null || title.length() == 0)) {
            CommonUtilsKt.showToast(getString(R.string.empty_tips_title));
            return;
        }

        boolean enterpriseInvoice = getMRoot().enterpriseTitle.isSelected();

        String taxNum = getMRoot().taxInput.getText() != null ? getMRoot().taxInput.getText().toString() : null;
        // A tax number is required only for an enterprise title; a personal title may leave it
        // empty.
        if (enterpriseInvoice && (taxNum == null || taxNum.length() == 0)) {
            CommonUtilsKt.showToast(getString(R.string.empty_tips_tax));
            return;
        }

        String email = getMRoot().emailInput.getText() != null ? getMRoot().emailInput.getText().toString() : null;
        if ((email == null || email.length() == 0)) {
            // An empty email shows the field's own hint text as the message.
            CommonUtilsKt.showToast(String.valueOf(getMRoot().emailInput.getHint()));
            return;
        } else if (!CommonUtilsKt.isValidEmail(email)) {
            CommonUtilsKt.showToast(getString(R.string.please_fill_in_correct_email));
            return;
        }

        String mobile = getMRoot().mobileInput.getText() != null ? getMRoot().mobileInput.getText().toString() : null;
        if ((mobile == null || mobile.length() == 0)) {
            CommonUtilsKt.showToast(getMRoot().mobileInput.getHint().toString());
            return;
        } else if (!CommonUtilsKt.isValidPhone(mobile)) {
            CommonUtilsKt.showToast(getString(R.string.please_enter_the_correct_phone_number));
            return;
        }

        // The first argument is 1 for an enterprise title and 0 for a personal one. Phone,
        // address, bank and account are read even when their fields are hidden, so any text left
        // in them is included.
        InvoiceTitle invoiceTitle = new InvoiceTitle(
                enterpriseInvoice ? "1" : "0",
                title,
                taxNum,
                getMRoot().phoneInput.getText() != null ? getMRoot().phoneInput.getText().toString() : null,
                getMRoot().addressInput.getText() != null ? getMRoot().addressInput.getText().toString() : null,
                getMRoot().bankInput.getText() != null ? getMRoot().bankInput.getText().toString() : null,
                getMRoot().accountInput.getText() != null ? getMRoot().accountInput.getText().toString() : null,
                email,
                mobile,
                "2",
                "0"
        );
        // The title is stored on the request before the dialog appears, so confirming sends the
        // details the dialog shows.
        if (invoiceReq != null) {
            invoiceReq.setInvoiceTitle(invoiceTitle);
        }

        getConfirmDialog().setContent(invoiceTitle).show();
    }

    /**
     * 个人或企业切换
     *
     * @param personalIdentify 是否个人抬头
     */
    public final void updateTitleType(boolean personalIdentify) {
        // Returns early when the requested type already matches the personal tab, so a caller that
        // needs the groups reset must set them itself, as fillHistory does.
        if (personalIdentify == getMRoot().personalTitle.isSelected()) {
            return;
        }
        if (personalIdentify) {
            getMRoot().enterpriseTitle.setSelected(false);
            getMRoot().personalTitle.setSelected(true);
            Group groupEnterprise = getMRoot().enterpriseGroup;
            Intrinsics.checkNotNullExpressionValue(groupEnterprise, "mRoot.groupEnterprise");
            groupEnterprise.setVisibility(View.GONE);
            Group groupMore = getMRoot().moreGroup;
            Intrinsics.checkNotNullExpressionValue(groupMore, "mRoot.groupMore");
            groupMore.setVisibility(View.GONE);
        } else {
            getMRoot().enterpriseTitle.setSelected(true);
            getMRoot().personalTitle.setSelected(false);
            Group groupEnterprise = getMRoot().enterpriseGroup;
            Intrinsics.checkNotNullExpressionValue(groupEnterprise, "mRoot.groupEnterprise");
            groupEnterprise.setVisibility(View.VISIBLE);
            Group groupMore = getMRoot().moreGroup;
            Intrinsics.checkNotNullExpressionValue(groupMore, "mRoot.groupMore");
            // Shows the extra fields again only if they were open before the switch to personal.
            groupMore.setVisibility(getMRoot().moreText.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The confirm dialog is created on the first getConfirmDialog call and reused after that.
     */
    public final Lazy confirmDialog$delegate = LazyKt.lazy(
            new Function0<DialogInvoiceConfirm>() {
                @Override
                public DialogInvoiceConfirm invoke() {

                    class ConfirmAction extends Lambda implements Function0 {

                        public ConfirmAction() {
                            super(0);
                        }

                        @Override
                        public java.lang.Object invoke() {
                            confirmInvoice();
                            return Unit.INSTANCE;
                        }

                        public final void confirmInvoice() {
                            // Reads invoiceReq at confirm time rather than when the dialog is
                            // created, so the title from the latest submitInvoice is sent.
                            InvoiceReqData reqData = InvoiceActivity.this.invoiceReq;
                            if (reqData == null) {
                                CommonUtilsKt.showToast(getString(R.string.error_title_info));
                            } else {
                                InvoiceViewModel viewModel = InvoiceActivity.this.getViewModel();
                                if (viewModel != null) {
                                    viewModel.invoiceOpen(reqData);
                                }
                            }
                        }
                    }

                    return new DialogInvoiceConfirm(InvoiceActivity.this, new ConfirmAction());
                }
            }
    );

    public final DialogInvoiceConfirm getConfirmDialog() {
        return (DialogInvoiceConfirm) this.confirmDialog$delegate.getValue();
    }

    /**
     * Created on first access, either from the titles observer or from a tap on the chooser icon,
     * and reused afterwards.
     */
    public final Lazy titleChooseDialog$delegate = LazyKt.lazy(
            new Function0<DialogInvoiceTitleChoose>() {
                @Override
                public DialogInvoiceTitleChoose invoke() {

                    class TitleSelectAction extends Lambda implements Function1 {

                        public TitleSelectAction() {
                            super(1);
                        }

                        @Override
                        public java.lang.Object invoke(Object item) {
                            // Casts the generic argument. An item that is not an InvoiceTitle
                            // throws ClassCastException, and a null item fails the null check
                            // below.
                            invoke((InvoiceTitle) item);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(InvoiceTitle it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            InvoiceActivity.this.fillTitle(it);
                        }

                    }

                    return new DialogInvoiceTitleChoose(new TitleSelectAction());
                }
            });

    public final DialogInvoiceTitleChoose getTitleChooseDialog() {
        return (DialogInvoiceTitleChoose) this.titleChooseDialog$delegate.getValue();
    }

    public final void fillTitle(InvoiceTitle it) {

        // Switches to the personal or enterprise tab first, so the matching groups are visible
        // before the fields are filled.
        updateTitleType(it.isPersonal());

        getMRoot().titleInput.setText(it.getBuyerName());
        getMRoot().taxInput.setText(it.getBuyerTaxNum());
        getMRoot().bankInput.setText(it.getBuyerAccountBank());
        getMRoot().accountInput.setText(it.getBuyerAccountNo());

        // Phone values pass through PhoneMaskUtils.decrypt before display. A null or empty value
        // leaves the field's current text in place.
        if (!(it.getBuyerTel() == null || it.getBuyerTel().length() == 0)) {
            getMRoot().phoneInput.setText(CipherHelper.PhoneMaskUtils.decrypt(it.getBuyerTel()));
        }

        getMRoot().addressInput.setText(it.getBuyerAddress());
        getMRoot().emailInput.setText(it.getBuyerEmail());

        if (!(it.getBuyerPhone() == null || it.getBuyerPhone().length() == 0)) {
            getMRoot().mobileInput.setText(CipherHelper.PhoneMaskUtils.decrypt(it.getBuyerPhone()));
        }
    }

    public final void fillHistory(InvoiceHistoryData his) {

        // Prefills the form from an earlier invoice for a re-issue.
        getMRoot().titleInput.setText(his.getBuyerName());

        updateTitleType(his.isPersonal());

        // Group visibility is set again here because updateTitleType returns early when the type
        // already matches.
        if (his.isPersonal()) {
            Group group = getMRoot().enterpriseGroup;
            Intrinsics.checkNotNullExpressionValue(group, "mRoot.groupEnterprise");
            group.setVisibility(View.GONE);
            group = getMRoot().moreGroup;
            Intrinsics.checkNotNullExpressionValue(group, "mRoot.groupMore");
            group.setVisibility(View.GONE);
        } else {
            Group group = getMRoot().enterpriseGroup;
            Intrinsics.checkNotNullExpressionValue(group, "mRoot.groupEnterprise");
            group.setVisibility(View.VISIBLE);
            group = getMRoot().moreGroup;
            Intrinsics.checkNotNullExpressionValue(group, "mRoot.groupMore");
            group.setVisibility(getMRoot().moreText.isSelected() ? View.VISIBLE : View.GONE);

            // Enterprise-only fields are filled only for an enterprise record; for a personal
            // record they keep whatever they held before.
            getMRoot().taxInput.setText(his.getBuyerTaxNum());
            getMRoot().bankInput.setText(his.getBuyerAccountBank());
            getMRoot().accountInput.setText(his.getBuyerAccountNo());
            if (!(his.getBuyerTel() == null || his.getBuyerTel().length() == 0)) {
                getMRoot().phoneInput.setText(CipherHelper.PhoneMaskUtils.decrypt(his.getBuyerTel()));
            }

            getMRoot().addressInput.setText(his.getBuyerAddress());
        }

        getMRoot().emailInput.setText(his.getBuyerEmail());

        if (!(his.getBuyerPhone() == null || his.getBuyerPhone().length() == 0)) {
            getMRoot().mobileInput.setText(CipherHelper.PhoneMaskUtils.decrypt(his.getBuyerPhone()));
        }

        // Relabels the confirm button for the re-issue flow.
        getMRoot().confirmText.setText(getString(R.string.re_invoice));
    }

}
