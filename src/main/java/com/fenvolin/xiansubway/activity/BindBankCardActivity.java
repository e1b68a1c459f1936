/*
 * Bank card binding form: the user enters holder name, ID number, card number and phone, picks a
 * card type, and the next button sends them through BankCardPresenter. The activity acts as the
 * presenter's view, taking a discount text, a main-thread runner and the HTML of the binding web
 * page. It opens that page in XianCommonWebActivity and then closes itself. A shared TextWatcher
 * and the picker keep the button's enabled state in step with the inputs, and the loading dialog
 * is shown before each bind request.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.contract.BankCardContract;
import com.fenvolin.xiansubway.presenter.BankCardPresenter;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends BaseActivity implements BankCardContract.BankCardView {

    private EditText mEdtHolderName;
    private EditText mEdtIdNo;
    private EditText mEdtCardNo;
    private TextView mTvCardType;
    private EditText mEdtPhone;
    private Button mBtnNext;
    private TextView mTvDiscountDes;
    private AUProgressDialog mLoadingDialog;
    private BankCardPresenter mPresenter;
    /**
     * Built on the first showCardTypePicker call and reused after that.
     */
    private OptionsPickerView<String> mCardTypePicker;
    public static void startActivityByIntent(Activity activity) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initViews creates the dialog, including the one
        // from onDestroy.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {

        // The presenter must exist before initData, which runs last and calls queryDiscount on it.
        initPresenter();
        initToolBar();
        mLoadingDialog = new AUProgressDialog(this);

        mEdtHolderName = (EditText)findViewById(R.id.edt_name);
        mEdtIdNo = (EditText)findViewById(R.id.edt_id_no);
        mEdtCardNo = (EditText)findViewById(R.id.edt_bank_card);
        findViewById(R.id.ll_select_card_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTypePicker();
            }
        });
        mTvCardType = (TextView)findViewById(R.id.tv_card_type);
        // Preset to credit, so the card type test in updateBtnEnable passes before the picker is
        // ever opened.
        mTvCardType.setText(R.string.bank_card_type_credit);
        mEdtPhone = (EditText)findViewById(R.id.edt_phone_num);
        mTvDiscountDes = (TextView)findViewById(R.id.tv_discount_des);
        mBtnNext = (Button)findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone length is checked here; the other fields are required only to be
                // non-empty, through the button's enabled state.
                if (asInputValid()) {
                    showLoading();
                    // The type comes from the label text through getCardType, e.g. the credit
                    // label maps to "02".
                    String cardType = getCardType();
                    String bankCardNo = mEdtCardNo.getText().toString();
                    String phone = mEdtPhone.getText().toString();
                    String repeatBindCode = "01";
                    String holderName = mEdtHolderName.getText().toString();
                    String holderIdNo = mEdtIdNo.getText().toString();

                    mPresenter.bindCard(cardType, bankCardNo, phone, repeatBindCode, holderName, holderIdNo);
                }
            }
        });
        setupEdtTextWatcher();
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.old_activity_bind_bank_card;
    }

    @Override protected void onDestroy() {
        // The presenter is detached and dropped here; the null check keeps a second pass harmless.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    private void initPresenter() {
        mPresenter = new BankCardPresenter(this);
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);//.获取toolbar
        toolbar.setNavigationIcon(R.mipmap.back_black);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.bind_bank_card);
        setSupportActionBar(toolbar);
        // The custom title TextView replaces the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false); //去除默认Title显示
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupEdtTextWatcher() {
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in any of the four fields re-runs the enable check.
                updateBtnEnable();
            }
        };
        mEdtHolderName.addTextChangedListener(watcher);
        mEdtIdNo.addTextChangedListener(watcher);
        mEdtCardNo.addTextChangedListener(watcher);
        mEdtPhone.addTextChangedListener(watcher);
    }

    private boolean asInputValid() {
        // Valid means exactly 11 characters, e.g. a 10-digit entry fails with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(mEdtPhone.getText())
            || mEdtPhone.getText().length() != 11) {
            ToastUtil.show("请输入正确手机号");
            return false;
        }

        return true;
    }

    private void showCardTypePicker() {
        if (mCardTypePicker == null) {
            // Only the credit option is listed, so options1 is 0 whenever a selection is made.
            final List<String> cardTypes = new ArrayList<String>();
            cardTypes.add(getString(R.string.bank_card_type_credit));
            mCardTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mTvCardType.setText(cardTypes.get(options1));
                    updateBtnEnable();
                }
            }).setCancelColor(Color.parseColor("#9A9A9A")).setSubmitColor(Color.parseColor("#5b95cc")).build();
            mCardTypePicker.setPicker(cardTypes);
        }
        // Hiding the soft keyboard first keeps it from covering the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        mCardTypePicker.show();
    }

    @Override public void initDiscountDes(String discountDes) {
        // Empty text leaves the view as the layout set it; non-empty text is shown and made
        // visible.
        if (!TextUtils.isEmpty(discountDes)) {
            mTvDiscountDes.setText(discountDes);
            mTvDiscountDes.setVisibility(View.VISIBLE);
        }
    }

    @Override public void runOnMainThread(Runnable task) {
        // Lets the presenter post UI updates to the main thread.
        runOnUiThread(task);
    }

    @Override public void jumpUnionBindWebPage(String htmlStr) {
        XianCommonWebActivity.startActivityWithHtml(this, getString(R.string.bind_bank_card), htmlStr);
        // Finishing after the launch removes the form from the back stack, so back from the web
        // page does not return to it.
        finish();
    }

    private void initData() {

        // Runs after every view is bound, so the discount text view already exists for
        // initDiscountDes.
        mPresenter.queryDiscount("3");
    }

    private void updateBtnEnable() {
        // Enabled only when all four inputs and the card type label are non-empty.
        mBtnNext.setEnabled(!TextUtils.isEmpty(mEdtHolderName.getText())
            && !TextUtils.isEmpty(mEdtIdNo.getText())
            && !TextUtils.isEmpty(mEdtCardNo.getText())
            && !TextUtils.isEmpty(mEdtPhone.getText())
            && !TextUtils.isEmpty(mTvCardType.getText()));
    }

    private String getCardType() {
        // The debit label maps to "01", credit to "02", and any other text to an empty string.
        String cardType = "";
        if (TextUtils.equals(mTvCardType.getText(), getString(R.string.bank_card_type_debit))) {
            cardType = "01";
        }
        else if (TextUtils.equals(mTvCardType.getText(), getString(R.string.bank_card_type_credit))){
            cardType = "02";
        }
        return cardType;
    }
}
