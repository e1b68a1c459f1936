/*
 * A redeem attempt goes through the presenter, which reports back through View between showLoading
 * and dismissLoading: onSuccess, or onFail with a message. getSelfActivity gives the presenter an
 * activity.
 */
package com.fenvolin.xiansubway.contract;

import android.app.Activity;

/**
 * Redeeming an exchange code for a coupon or card.
 */
public interface ExchangeContract {

    interface View {
        Activity getSelfActivity();

        void onSuccess();

        void onFail(String message);

        void showLoading();

        void dismissLoading();
    }

    /** The exchange screen's view; it also takes the clicks of its own buttons. */
    interface ExchangeView extends View, android.view.View.OnClickListener {
    }

    interface Presenter {
        void exchange(String code);

        void exchangeCode(String code);

        void detach();

        void detachView();
    }
}
