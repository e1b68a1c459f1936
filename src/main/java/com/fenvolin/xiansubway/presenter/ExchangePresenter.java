/*
 * Redeems an exchange code for a view. request builds the redeem call from the session and runs it
 * blocking, and exchange runs it on an io thread and reports to the view on the main thread.
 * detachView disposes pending requests and drops the view, so late answers are ignored.
 */
package com.fenvolin.xiansubway.presenter;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.ExchangeContract;
import com.fenvolin.xiansubway.model.CouponReceiveReqDto;
import com.fenvolin.xiansubway.model.CouponReceiveRspDto;
import com.fenvolin.xiansubway.request.CouponCouponexchangePostReq;
import com.fenvolin.xiansubway.util.StringUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Redeems an exchange code: success only when the server answers 20000 with data true.
 */
public class ExchangePresenter implements ExchangeContract.Presenter {
    private ExchangeContract.View mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public ExchangePresenter(ExchangeContract.View view) {
        mView = view;
    }

    @Override
    public void exchange(String code) {
        // mView must be attached when exchange is called; only the callbacks check for a detached
        // view.
        mView.showLoading();
        mDisposable.add(Single.fromCallable(() -> request(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    // Example: code 20000 with data false still goes to onFail, with the server's
                    // message.
                    if (result.msg != null && result.msg.isSuccess() && Boolean.TRUE.equals(result.data)) {
                        mView.onSuccess();
                    } else {
                        mView.onFail(result.msg != null && result.msg.message != null ? result.msg.message : "兑换失败");
                    }
                }, e -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    mView.onFail("网络异常，请稍后再试");
                }));
    }

    @Override
    public void exchangeCode(String code) {
        // exchangeCode and exchange do the same work, just as detach only forwards to detachView.
        exchange(code);
    }

    /**
     * Blocks on the network, so callers run it off the main thread; CardsPackPresenterImpl uses it
     * too.
     */
    static CouponReceiveRspDto request(String code) {
        CouponReceiveReqDto dto = new CouponReceiveReqDto();
        dto.appId = "YOUR_APP_ID";
        dto.inviteCode = code;
        // Session values are read each time a request is built, not when the presenter is created.
        dto.loginAccountId = UserSession.getAccountId();
        dto.loginName = StringUtil.encode(UserSession.getLoginName());
        dto.loginToken = UserSession.getToken();
        CouponCouponexchangePostReq req = new CouponCouponexchangePostReq();
        req._requestBody = dto;
        return ApiClient.getInstance().execute(req);
    }

    @Override
    public void detach() {
        detachView();
    }

    @Override
    public void detachView() {
        mDisposable.clear();
        mView = null;
    }
}
