/*
 * One user's prize record: the event and prize ids, order number, check status, price, validity
 * window, timestamps as strings, shop and prize names, lottery code and phone.
 */
package com.fenvolin.xiansubway.model;

//DO中文字段翻译
//OrderNo:订单号
//PrizeName:奖品名称
//PrizeId:奖品ID，
//PrizeShopname奖品兑换商家名称
//CheckStatus:核销状态
//PrizePrice:奖品价格
//CreateTime:创建时间
//UpdateTime更新时间
public class PrizeRecord {

    public Integer id;
    public String userId;
    public String eventId;
    public String prizeId;
    public String orderNo;
    public int checkStatus;
    public Integer prizePrice;
    public String validStartTime;
    public String validEndTime;
    public String createTime;
    public String updateTime;
    public String prizeShopname;
    public String prizeName;
    public String lotteryCode;
    public String phone;


}
