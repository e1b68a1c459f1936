package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * Paged coupon request. size and current mirror the paging fields returned in
 * CouponListRspSecondDto.
 */
public class CouponListReqDto implements Serializable {
    public String appId;
    public String loginAccountId;
    public String loginName;
    public String loginToken;
    public Integer size;
    public Integer current;
    //我的活动 ：0.未生效 1.已生效 2.已使用 3.已过期;
    //兑换中心 ：0.未生效 1.已兑换 2.已加入卡包 5.已出码
    //我的特权：2 特权；1 立减金；3 等额券
    public String couponStatus;

    public String enable;//（兑换中心传0；其余不传）
    public String couponType;//（兑换中心传1；其余不传）

    /**
     * Same values as couponType in CouponListRspThreeDto: "1" is the exchange centre, "2" a
     * privilege.
     */
    public static final String CARD_TYPE = "2";//特权
    public static final String COUPON_TYPE = "1";//兑换中心


    //兑换中心专用
    public static final String SPECIAL_CARD_STATUS_UN_EFFECT = "0";//未生效
    public static final String SPECIAL_CARD_STATUS_EFFECT = "1";//已生效
    public static final String SPECIAL_CARD_STATUS_HAS_USED = "2";//已使用
    public static final String SPECIAL_CARD_STATUS_EXPIRED = "3";//已过期
}
