/*
 * Shows the user's bank cards in a list and lets them add a card or unbind one, while
 * BankCardListPresenter does the work and answers through the view methods at the bottom.
 * initViews creates the presenter first, then the loading dialog, toolbar and RecyclerView. The
 * adapter's two callbacks either start the add-card check or open the unbind dialog. Every
 * onResume asks the presenter for the cards, which come back through loadBankCards. The presenter
 * can also open the bind screen or the receive-card dialog, and onDestroy detaches and clears it.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.MyBankCardAdapter;
import com.fenvolin.xiansubway.contract.BankCardListContract;
import com.fenvolin.xiansubway.entity.UnionBankCard;
import com.fenvolin.xiansubway.presenter.BankCardListPresenter;
import com.fenvolin.xiansubway.widget.CommonDialog;

import java.util.List;

/**
 * Screen listing the user's bound bank cards; the presenter drives it through
 * BankCardListContract.BankCardView.
 */
public class MyBankCardActivity extends BaseActivity implements BankCardListContract.BankCardView {


    /**
     * Created in initViews and set to null in onDestroy after detachView.
     */
    private BankCardListPresenter mPresenter;
    private RecyclerView mRvBankCard;
    private MyBankCardAdapter mAdapter;
    private AUProgressDialog mLoadingDialog;
    /**
     * Built lazily on first use and then reused; its text and listeners are set again on every
     * show so they refer to the card just tapped.
     */
    private CommonDialog mUnBindDialog;
    private CommonDialog mReceiveCardDialog;

    @Override
    protected void initViews() {
        // Created before anything else because the adapter listener and onResume both call into
        // it.
        initPresenter();
        mLoadingDialog = new AUProgressDialog(this);
        initToolBar();
        mRvBankCard = (RecyclerView)findViewById(R.id.rv_bank_card);
        mRvBankCard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new MyBankCardAdapter(this);
        mAdapter.setClickListener(new MyBankCardAdapter.CardActionListener() {
            @Override
            public void onAddCardClick() {
                // The spinner stays up until the presenter calls dismissLoading through the view
                // contract, or until it routes to the bind screen or the receive-card dialog.
                showLoading();
                mPresenter.checkAndAddCard();
            }

            @Override
            public void onBankCardClick(UnionBankCard card) {
                createUnBindCardDialog(card);
            }
        });
        mRvBankCard.setAdapter(mAdapter);

    }

    /**
     * Reloads on every return to the foreground, so a card bound or removed on another screen
     * shows up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadBankCards();
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(R.string.my_bank_card);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //设置左上角按钮的点击事件
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away, then detaches the presenter so
        // later callbacks no longer reach this view.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    private void initPresenter() {
        mPresenter = new BankCardListPresenter(this);
    }

    @Override
    public void showLoading() {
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

    private void createUnBindCardDialog(UnionBankCard card) {
        if (mUnBindDialog == null) {
            // Builder settings are shared with the receive-card dialog below; only the content
            // filled in after show differs.
            mUnBindDialog = new CommonDialog.CommonDialogBuilder(MyBankCardActivity.this)
                    .setLayout(R.layout.dialog_common_operate)
                    .setCancelable(true)
                    .setWidth(137)
                    .setHeight(270)
                    .setStyle(R.style.custom_dialog2)
                    .build();
        }
        // The dialog is shown first and its content views are filled afterwards; the same dialog
        // serves every card, so the message and the confirm listener are replaced on each call.
        mUnBindDialog.show();
        View contentView = mUnBindDialog.getContentView();
        TextView tvMessage = contentView.findViewById(R.id.tv_content);
        // The message is formatted from the card's last four digits and its card type text.
        tvMessage.setText(getString(R.string.ub_bind_bank_card_tip, card.getLastFourNum(), card.getCardTypeStr()));
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.delete);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Unbinding is keyed by the card's account number; the dialog closes at once while
                // the spinner waits for the presenter.
                mPresenter.unbindBankCard(card.getAccNo());
                mUnBindDialog.dismiss();

            }
        });
        View tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnBindDialog.dismiss();
            }
        });


    }

    private void createReceiveCardDialog() {
        if (mReceiveCardDialog == null) {
            mReceiveCardDialog = new CommonDialog.CommonDialogBuilder(MyBankCardActivity.this)
                    .setLayout(R.layout.dialog_common_operate)
                    .setCancelable(true)
                    .setWidth(137)
                    .setHeight(270)
                    .setStyle(R.style.custom_dialog2)
                    .build();
        }
        mReceiveCardDialog.show();
        View contentView = mReceiveCardDialog.getContentView();
        TextView tvMessage = contentView.findViewById(R.id.tv_content);
        tvMessage.setText(R.string.go_to_receive_card_tip);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.go_to_receive_card);
        tvConfirm.setTextColor(Color.BLUE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveCardDialog.dismiss();
                // Confirm closes the dialog and opens SelfCardProtocolActivity; this screen stays
                // on the back stack.
                startActivity(new Intent(MyBankCardActivity.this, SelfCardProtocolActivity.class));
            }
        });
        View tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveCardDialog.dismiss();
                // Cancelling here also finishes the activity, so declining the offer leaves the
                // bank card screen as well.
                finish();
            }
        });

    }

    @Override
    public Context getActivityContext() {
        // Hands the presenter the application context, not the activity itself.
        return getApplicationContext();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // Lets the presenter post view updates from other threads onto the UI thread.
        runOnUiThread(runnable);
    }

    @Override
    public void loadBankCards(List<UnionBankCard> cards) {
        // Replaces the adapter's data and redraws the whole list rather than animating single
        // changes.
        mAdapter.setData(cards);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void jumpToBindBankCard() {

        BindBankCardActivity.startActivityByIntent(this);
    }

    @Override
    public void showReceiveCardDialog() {
        createReceiveCardDialog();
    }
}
