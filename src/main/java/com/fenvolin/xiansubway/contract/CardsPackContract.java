/*
 * The presenter builds the mixed list as BaseCardPackItem rows and hands it to showCardPackData.
 * An exchange ends in onExchangeSuccess, or onExchangeFailed with a message, and getSelfActivity
 * supplies an activity when the presenter needs one.
 */
package com.fenvolin.xiansubway.contract;

import android.app.Activity;

import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;

import java.util.List;

/**
 * The card pack: the metro card, the special ticket cards and the coupons as one list, and
 * redeeming an exchange code.
 */
public interface CardsPackContract {

    interface CardsPackView {
        void showLoading();

        void dismissLoading();

        void showCardPackData(List<BaseCardPackItem> items);

        Activity getSelfActivity();

        void onExchangeSuccess();

        void onExchangeFailed(String msg);
    }

    interface CardsPackPresenter {
        void loadCardsPack();

        void exchange(String exchangeCode);

        void detachView();
    }
}
