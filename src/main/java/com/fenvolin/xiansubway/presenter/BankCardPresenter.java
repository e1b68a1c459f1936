/*
 * Starts a card signing with the account-code SDK and shows the bank's returned page in the view.
 * Separately, it fetches the discount description for a channel over ApiClient. SDK callbacks come
 * back through post, which runs them on the view's main thread only while a view is attached. The
 * discount request runs on an io thread inside mDisposable, which detachView clears before
 * dropping the view.
 */
package com.fenvolin.xiansubway.presenter;

import android.text.TextUtils;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.BankCardContract;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.request.ActiveDescriptionGetReq;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs a UnionPay post-pay card up through the account-code SDK; the answer is a JSON array whose
 * first element is the bank's signing page (HTML). The bank sends the user back to
 * {@link #JUMP_BACK_URL}, where the web screen closes.
 */
public class BankCardPresenter implements BankCardContract.Presenter {
    public static final String JUMP_BACK_URL = "https://article.strans-city.com/down/bindBankCardSucces.html";
    private BankCardContract.BankCardView mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public BankCardPresenter(BankCardContract.BankCardView view) {
        mView = view;
    }

    @Override
    public void bindCard(String cardType, String bankCardNo, String phone, String identifyType, String holderName, String holderIdNo) {
        // Uses the application context, so the call goes out even without an attached view; its
        // results are then dropped by post.
        AccountCode.getInstance(AppContextHolder.getContext()).unionPostPaySign(UserSession.getLoginAccountId(), JUMP_BACK_URL,
                cardType, bankCardNo, phone, identifyType, holderName, holderIdNo, new OnAccountCodeListener() {
                    @Override
                    public void onSuccess(String resultCode, String resultMsg, Object data) {
                        String html = htmlOf(data);
                        post(() -> {
                            mView.dismissLoading();
                            // An empty or unreadable answer dismisses loading without opening a
                            // page and without any message.
                            if (!TextUtils.isEmpty(html)) {
                                mView.jumpUnionBindWebPage(html);
                            }
                        });
                    }

                    @Override
                    public void onFail(String resultCode, String resultMsg) {
                        post(() -> {
                            mView.dismissLoading();
                            ToastUtil.show(resultMsg);
                        });
                    }
                });
    }

    /** The first element of the answer's JSON array, without the comment marks around its script. */
    static String htmlOf(Object data) {
        if (!(data instanceof String)) return null;
        // Malformed JSON, a non-array root, or a first element that is an object, array or JSON
        // null all throw runtime exceptions, which the catch turns into null.
        try {
            JsonArray array = JsonParser.parseString((String) data).getAsJsonArray();
            if (array.size() == 0) return null;
            // Example: ["<!--a//-->"] yields "a"; every occurrence of either mark is removed, not
            // only the outer pair.
            return array.get(0).getAsString().replace("<!--", "").replace("//-->", "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void post(Runnable task) {
        BankCardContract.BankCardView view = mView;
        if (view != null) {
            view.runOnMainThread(() -> {
                if (mView != null) task.run();
            });
        }
    }

    @Override
    public void queryDiscount(String channelType) {
        mDisposable.add(Single.fromCallable(() -> {
            ActiveDescriptionGetReq req = new ActiveDescriptionGetReq();
            // A non-numeric channelType throws here, inside the callable, so it ends in the empty
            // error handler and the view gets nothing.
            req.channelType = Integer.parseInt(channelType);
            return ApiClient.getInstance().<CommonResult>execute(req);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // result.data is passed as is, null included; any error, network or parsing,
                    // is swallowed and leaves the view unchanged.
                    if (mView != null && result != null) mView.initDiscountDes(result.data);
                }, e -> {
                }));
    }

    @Override
    public void detachView() {
        // Clearing first disposes the pending discount request, so its callback cannot reach the
        // view; SDK callbacks are stopped by post instead.
        mDisposable.clear();
        mView = null;
    }
}
