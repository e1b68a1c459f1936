/*
 * Pages through the signed-in user's coupons and cards from the coupon-list endpoint. Every public
 * loader maps to a coupon type and an enable flag and calls load. load runs the blocking request
 * on the io scheduler and shows the answer on the main thread. Its subscription goes into a
 * CompositeDisposable that detachView clears, and the callbacks check mView so nothing reaches a
 * detached view.
 */
package com.fenvolin.xiansubway.presenter;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.SpecialCardsContract;
import com.fenvolin.xiansubway.model.CouponListReqDto;
import com.fenvolin.xiansubway.model.CouponListRspFirstDto;
import com.fenvolin.xiansubway.request.CouponCouponlistPostReq;
import com.fenvolin.xiansubway.util.StringUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one page (20 rows) of coupons (type 1) or special ticket cards (type 2), available
 * (enable 1) or expired (enable 0).
 */
public class SpecialCardsPresenter implements SpecialCardsContract.SpecialCardsContractPresenter {
    static final int PAGE_SIZE = 20;
    private SpecialCardsContract.SpecialCardsContractView mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public SpecialCardsPresenter(SpecialCardsContract.SpecialCardsContractView view) {
        mView = view;
    }

    @Override
    public void loadCards(int page, boolean showProgress) {
        // The general card list is the available-cards list.
        loadAvailableCards(page, showProgress);
    }

    @Override
    public void loadAvailableCoupons(int page, boolean showProgress) {
        load(CouponListReqDto.COUPON_TYPE, "1", page, showProgress);
    }

    @Override
    public void loadInvalidCoupons(int page, boolean showProgress) {
        load(CouponListReqDto.COUPON_TYPE, "0", page, showProgress);
    }

    @Override
    public void loadAvailableCards(int page, boolean showProgress) {
        load(CouponListReqDto.CARD_TYPE, "1", page, showProgress);
    }

    @Override
    public void loadInvalidCards(int page, boolean showProgress) {
        load(CouponListReqDto.CARD_TYPE, "0", page, showProgress);
    }

    private void load(String couponType, String enable, int page, boolean showProgress) {
        // dismissLoading is called on every outcome, even when showProgress was false and loading
        // never showed.
        if (showProgress) mView.showLoading();
        mDisposable.add(Single.fromCallable(() -> request(couponType, enable, page, PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    // Success needs all three: a msg, msg.isSuccess(), and non-null data.
                    // Otherwise the server's message is shown if present, else a fixed fallback
                    // text.
                    if (result.msg != null && result.msg.isSuccess() && result.data != null) {
                        mView.loadDataSuccess(result.data);
                    } else {
                        mView.loadDataError(result.msg != null && result.msg.message != null ? result.msg.message : "加载失败");
                    }
                }, e -> {
                    // Any thrown error gets one fixed message, whatever its cause.
                    if (mView == null) return;
                    mView.dismissLoading();
                    mView.loadDataError("网络异常，请稍后再试");
                }));
    }

    /**
     * Blocking; load runs it on the io thread. For example, loadInvalidCoupons(2, false) sends
     * COUPON_TYPE, enable "0", current 2 and size 20, along with the session's account id, token
     * and encoded login name.
     */
    static CouponListRspFirstDto request(String couponType, String enable, int page, int size) {
        CouponListReqDto dto = new CouponListReqDto();
        dto.appId = "YOUR_APP_ID";
        dto.loginAccountId = UserSession.getAccountId();
        dto.loginName = StringUtil.encode(UserSession.getLoginName());
        dto.loginToken = UserSession.getToken();
        dto.couponType = couponType;
        dto.enable = enable;
        dto.current = page;
        dto.size = size;
        CouponCouponlistPostReq req = new CouponCouponlistPostReq();
        req._requestBody = dto;
        return ApiClient.getInstance().execute(req);
    }

    @Override
    public void detachView() {
        // clear rather than dispose cancels pending requests but leaves the container usable, so
        // later subscriptions can still be added.
        mDisposable.clear();
        mView = null;
    }
}
