/*
 * Splits the bound-card list into view and presenter. The presenter loads cards, or unbinds one by
 * account number, and reports through the view. checkAndAddCard ends either in jumpToBindBankCard
 * or in showReceiveCardDialog, and getActivityContext and runOnMainThread give it a context and
 * the UI thread.
 */
package com.fenvolin.xiansubway.contract;

import android.content.Context;

import com.fenvolin.xiansubway.entity.UnionBankCard;

import java.util.List;

/**
 * The list of bound UnionPay post-pay cards: load, unbind, and adding a card (which needs a metro
 * card first).
 */
public interface BankCardListContract {

    interface BankCardView {
        void showLoading();

        void dismissLoading();

        Context getActivityContext();

        void runOnMainThread(Runnable runnable);

        void loadBankCards(List<UnionBankCard> cards);

        void jumpToBindBankCard();

        void showReceiveCardDialog();
    }

    interface Presenter {
        void loadBankCards();

        void checkAndAddCard();

        void unbindBankCard(String accNo);

        void detachView();
    }
}
