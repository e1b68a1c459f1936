package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * One coupon record. Amounts are whole fen, so an amount of 150 shows as 1.50 yuan.
 */
public class CouponListRspThreeDto implements Serializable {
    public String couponId;
    public String activityId;
    public String activityName;
    public String couponName;//优惠券名称（卡名）
    public Integer floorAmount;//底金 单位分
    public String startTime;//生效 开始有效时间
    public String endTime;//结束有效时间
    public Integer id;
    public String templateId;
    public String couponType;//1 兑换中心；  2 特权；
    /**
     * Defaults to false so a new instance starts with its rule panel closed.
     */
    public Boolean showRule = false;//是否打开规则面板

    public String couponStatus;//卡片状态 : 优惠券(特权)态的 卡片状态 :  0.未生效 1.已生效 2.已使用 3.已过期; 兑换中心：0.未生效 1.已兑换 2.已加入卡包 5.已出码
    public String iconUrl;//卡面logo
    public Integer templateWeight;//卡片权重，从高到低展示
    public String userId;
    public String brandMerchantsName;//适用门店（品牌商名称）

    /**
     * Holds a JSON array as raw text. It must be parsed before any of its entries can be read.
     */
    public String useRule;//使用规则 :  [{"LAST_NODE":"--","LINE":"-","CONFINE_QUOTA":0,"SOURCE":1,"ENTRY_NODE":"--"}]

    public String subsidySource;//优惠源头 1 供参 2 自营 3 红包 ；兑换窗传入，其他不传
    public String qcodeType;//兑换窗id ；兑换窗传入，其他不传
    public String templateType;//模板类型 0 优惠券，2 活动券； 兑换窗传入 0，其他不传
    public String templateKind;//模板类型 0 优惠券 1 共享优惠券 2 等额券； 兑换窗传入 2，其他不传
    public String appSource;//优惠后台appSource 不传

    public Integer amount;// 立减金额，单位分
    public Integer aboveAmount;//等额金额


    public Integer effectiveTimes;//有效使用次数
    public int remainTimes;//剩余次数
    public Integer dailyUseLimit;//每日使用上限
    public Integer mulTicket;//一次搭乘可使用券数量

    public String appKey;//优惠后台appKey 不传
    public String couponKind;//1 一般可用用券； 2 仅一次搭乘可用券；兑换窗传入       ""，其他不传
    public String temlateDescription;//优惠券模板描述


    public String payMode;//费用支付方式

    public String templateName;//模板名字
    public Boolean manyCoupon;//多张券

    public Boolean rights;//是否是特权
    public Boolean isEquityCard;//是否是权益卡
    public Boolean cashCoupon;//是否是现金券
}
