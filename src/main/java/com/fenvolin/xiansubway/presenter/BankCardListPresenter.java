/*
 * Lists, checks and unbinds the user's post-pay bank cards for a view, calling the account-code
 * SDK with the login account id. SDK callbacks go through post, which hands work to the view's
 * main thread and drops it once detachView has cleared the view. A successful unbind reloads the
 * list. The loading indicator is dismissed on every other outcome, and after an unbind the reload
 * dismisses it.
 */
package com.fenvolin.xiansubway.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.contract.BankCardListContract;
import com.fenvolin.xiansubway.entity.UnionBankCard;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

import java.util.List;

/**
 * The bound UnionPay post-pay cards, through the account-code SDK. The card list answers as a JSON
 * array whose first element is the list of cards. Adding a card needs a metro card first.
 */
public class BankCardListPresenter implements BankCardListContract.Presenter {
    private BankCardListContract.BankCardView mView;

    public BankCardListPresenter(BankCardListContract.BankCardView view) {
        mView = view;
    }

    @Override
    public void loadBankCards() {
        if (mView == null) return;
        AccountCode.getInstance(mView.getActivityContext()).getUnionPostPayCards(UserSession.getLoginAccountId(), new OnAccountCodeListener() {
            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                // Parsing happens on the callback's own thread, before the hop to the main thread.
                List<UnionBankCard> cards = cardsOf(data);
                post(() -> {
                    mView.dismissLoading();
                    // When the answer cannot be read as cards, loading is dismissed but the shown
                    // list is left as it was.
                    if (cards != null) mView.loadBankCards(cards);
                });
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                post(() -> mView.dismissLoading());
            }
        });
    }

    /**
     * Example: data "[[{...},{...}]]" yields two cards from the inner array; a non-string, an
     * empty outer array or a null parse yields null.
     */
    static List<UnionBankCard> cardsOf(Object data) {
        if (!(data instanceof String)) return null;
        JSONArray outer = JSON.parseArray((String) data);
        if (outer == null || outer.isEmpty()) return null;
        return JSON.parseArray(outer.get(0).toString(), UnionBankCard.class);
    }

    @Override
    public void checkAndAddCard() {
        if (mView == null) return;
        mView.dismissLoading();
        // An empty stored card number, or none at all, takes the dialog branch instead of binding.
        if (TextUtils.isEmpty(CardStore.getCardNo())) {
            mView.showReceiveCardDialog();
        } else {
            mView.jumpToBindBankCard();
        }
    }

    @Override
    public void unbindBankCard(String accNo) {
        if (mView == null) return;
        AccountCode.getInstance(mView.getActivityContext()).unbindUnionPostPayCard(UserSession.getLoginAccountId(), accNo, new OnAccountCodeListener() {
            @Override
            public void onSuccess(String resultCode, String resultMsg, Object data) {
                post(() -> loadBankCards());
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

    private void post(Runnable task) {
        BankCardListContract.BankCardView view = mView;
        if (view != null) {
            view.runOnMainThread(() -> {
                // mView is checked again when the task runs, since detachView may have cleared it
                // after the task was posted.
                if (mView != null) task.run();
            });
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
