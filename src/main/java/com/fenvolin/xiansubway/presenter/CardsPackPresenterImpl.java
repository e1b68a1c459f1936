/*
 * Loads the card pack off the UI thread and turns it into one flat list of rows for the view.
 * buildItems makes two blocking first-page requests through SpecialCardsPresenter.request, one for
 * special ticket cards and one for coupons. buildGroups places them after the metro card row built
 * from CardStore. Requests run inside mDisposable, so detachView stops their callbacks; exchange
 * codes are redeemed through ExchangePresenter.request.
 */
package com.fenvolin.xiansubway.presenter;

import android.text.TextUtils;

import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.contract.CardsPackContract;
import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;
import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.model.CouponListReqDto;
import com.fenvolin.xiansubway.model.CouponListRspFirstDto;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.model.CouponReceiveRspDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the card pack as three groups: the metro card (from the stored card), the available
 * special ticket cards and the available coupons (first page of each). An empty group shows as
 * one empty row with its title.
 */
public class CardsPackPresenterImpl implements CardsPackContract.CardsPackPresenter {
    private CardsPackContract.CardsPackView mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public CardsPackPresenterImpl(CardsPackContract.CardsPackView view) {
        mView = view;
    }

    @Override
    public void loadCardsPack() {
        mView.showLoading();
        mDisposable.add(Single.fromCallable(this::buildItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    mView.showCardPackData(items);
                }, e -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    // On any failure both network groups fall back to their empty rows, while the
                    // metro card row still reflects the stored card.
                    mView.showCardPackData(buildGroups(null, null));
                }));
    }

    private List<BaseCardPackItem> buildItems() {
        // Both requests run one after the other on the io thread; an exception from either fails
        // the whole load.
        CouponListRspFirstDto cards = SpecialCardsPresenter.request(CouponListReqDto.CARD_TYPE, "1", 1, SpecialCardsPresenter.PAGE_SIZE);
        CouponListRspFirstDto coupons = SpecialCardsPresenter.request(CouponListReqDto.COUPON_TYPE, "1", 1, SpecialCardsPresenter.PAGE_SIZE);
        return buildGroups(cards, coupons);
    }

    /**
     * Row order is fixed: metro card, then special cards, then coupons. Null results are accepted
     * and give empty groups, which is how the error path reuses this method.
     */
    static List<BaseCardPackItem> buildGroups(CouponListRspFirstDto cards, CouponListRspFirstDto coupons) {
        List<BaseCardPackItem> items = new ArrayList<>();
        BaseCardPackItem metro = new BaseCardPackItem();
        metro.setGroupTitle("乘车卡");
        metro.setShowTitle(true);
        String cardNo = CardStore.getCardNo();
        if (TextUtils.isEmpty(cardNo)) {
            metro.setType(BaseCardPackItem.TYPE_METRO_CARD_EMPTY);
        } else {
            CommonCardDataDto card = new CommonCardDataDto();
            card.cardNo = cardNo;
            card.cardType = CardStore.getCardType();
            metro.setType(BaseCardPackItem.TYPE_METRO_CARD);
            metro.setMetroCard(card);
            // Only the filled metro row sets a group count, of one.
            metro.setGroupCount(1);
        }
        items.add(metro);
        addGroup(items, cards, "特殊票种", BaseCardPackItem.TYPE_CARD_EMPTY, BaseCardPackItem.TYPE_SPECIAL_CARD);
        addGroup(items, coupons, "优惠券", BaseCardPackItem.TYPE_COUPON_EMPTY, BaseCardPackItem.TYPE_DISCOUNT_COUPON);
        return items;
    }

    private static void addGroup(List<BaseCardPackItem> items, CouponListRspFirstDto result, String title, int emptyType, int itemType) {
        // A null result, null data, null records or an empty list all lead to the single empty
        // row.
        List<CouponListRspThreeDto> records = result == null || result.data == null ? null : result.data.records;
        if (records == null || records.isEmpty()) {
            BaseCardPackItem empty = new BaseCardPackItem();
            empty.setType(emptyType);
            empty.setGroupTitle(title);
            empty.setShowTitle(true);
            items.add(empty);
            return;
        }
        // The count is the server's total, not this page's size: total 12 with 3 records on the
        // page gives 3 rows that each carry 12; a missing total falls back to 3.
        int total = result.data.total == null ? records.size() : result.data.total;
        for (int i = 0; i < records.size(); i++) {
            BaseCardPackItem item = new BaseCardPackItem();
            item.setType(itemType);
            item.setGroupTitle(title);
            item.setGroupCount(total);
            // The group title shows once, on the first row; rows 0, 1 and 2 get true, false and
            // false.
            item.setShowTitle(i == 0);
            item.setCouponCard(records.get(i));
            items.add(item);
        }
    }

    @Override
    public void exchange(String exchangeCode) {
        mView.showLoading();
        // Reuses ExchangePresenter.request so both screens send the same redeem request.
        mDisposable.add(Single.fromCallable(() -> ExchangePresenter.request(exchangeCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CouponReceiveRspDto result) -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    // Success needs all three: a status, a success code, and data equal to
                    // Boolean.TRUE. Anything else reports the server message, or a generic failure
                    // text when there is none.
                    if (result.msg != null && result.msg.isSuccess() && Boolean.TRUE.equals(result.data)) {
                        mView.onExchangeSuccess();
                    } else {
                        mView.onExchangeFailed(result.msg != null && result.msg.message != null ? result.msg.message : "兑换失败");
                    }
                }, e -> {
                    if (mView == null) return;
                    mView.dismissLoading();
                    mView.onExchangeFailed("网络异常，请稍后再试");
                }));
    }

    @Override
    public void detachView() {
        mDisposable.clear();
        mView = null;
    }
}
