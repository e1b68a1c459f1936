/*
 * Pairs the bind-card screen with its presenter. The view forwards the form fields to bindCard and
 * the channel to queryDiscount, and the presenter answers through the view. runOnMainThread lets
 * it post those updates on the UI thread.
 */
package com.fenvolin.xiansubway.contract;

/**
 * Binding a UnionPay post-pay card: the form asks the presenter to sign the card up, and gets the
 * bank's signing page (HTML) and the channel's discount text back.
 */
public interface BankCardContract {

    interface BankCardView {
        void showLoading();

        void dismissLoading();

        void initDiscountDes(String discountDes);

        void runOnMainThread(Runnable task);

        void jumpUnionBindWebPage(String htmlStr);
    }

    interface Presenter {
        void bindCard(String cardType, String bankCardNo, String phone, String identifyType, String holderName, String holderIdNo);

        void queryDiscount(String channelType);

        void detachView();
    }
}
