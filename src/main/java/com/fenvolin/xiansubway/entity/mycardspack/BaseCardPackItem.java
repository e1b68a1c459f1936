/*
 * Describes one row of a card-pack list: an int type taken from the constants below, a flag for
 * showing a title, an optional metro-card or coupon payload, and a group title and count. The
 * class only stores these values and does not check that the type matches the payload that is set.
 */
package com.fenvolin.xiansubway.entity.mycardspack;

import com.fenvolin.xiansubway.model.CommonCardDataDto;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;

public class BaseCardPackItem {
    /**
     * Values 1 to 3 are the empty-state types and 4 to 6 the content types; setType stores any
     * int, so list code switching on these must handle other values itself.
     */
    public static final int TYPE_METRO_CARD_EMPTY = 1;
    public static final int TYPE_CARD_EMPTY = 2;
    public static final int TYPE_COUPON_EMPTY = 3;
    public static final int TYPE_METRO_CARD = 4;
    public static final int TYPE_SPECIAL_CARD = 5;
    public static final int TYPE_DISCOUNT_COUPON = 6;
    private int type;
    private boolean showTitle;
    private CommonCardDataDto metroCard;
    private CouponListRspThreeDto couponCard;
    private String groupTitle;
    private int groupCount;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public CommonCardDataDto getMetroCard() {
        return metroCard;
    }

    public void setMetroCard(CommonCardDataDto metroCard) {
        this.metroCard = metroCard;
    }

    public CouponListRspThreeDto getCouponCard() {
        return couponCard;
    }

    public void setCouponCard(CouponListRspThreeDto couponCard) {
        this.couponCard = couponCard;
    }
}
