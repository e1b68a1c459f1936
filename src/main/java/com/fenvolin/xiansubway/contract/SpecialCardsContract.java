/*
 * Every load method takes a page number and a flag for whether to show the loading indicator. Each
 * answers through loadDataSuccess with one CouponListRspSecondDto page, or loadDataError with a
 * message.
 */
package com.fenvolin.xiansubway.contract;

import com.fenvolin.xiansubway.model.CouponListRspSecondDto;

/**
 * Paged lists of coupons and special ticket cards (week/month cards), available or expired.
 */
public interface SpecialCardsContract {

    interface SpecialCardsContractView {
        void showLoading();

        void dismissLoading();

        void loadDataSuccess(CouponListRspSecondDto data);

        void loadDataError(String message);
    }

    interface SpecialCardsContractPresenter {
        void loadCards(int page, boolean showProgress);

        void loadAvailableCoupons(int page, boolean showProgress);

        void loadInvalidCoupons(int page, boolean showProgress);

        void loadAvailableCards(int page, boolean showProgress);

        void loadInvalidCards(int page, boolean showProgress);

        void detachView();
    }
}
