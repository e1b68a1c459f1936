/*
 * Subway trip order returned by the server, with trade, price, card, payment and inbound and
 * outbound station details. Some prices are int fields and others String fields.
 * getSelfOrderPayDes turns the payChannel code into a localized label, using the application
 * context it gets from LauncherApplicationAgent.
 */
package com.fenvolin.xiansubway.model;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.R;

import java.io.Serializable;

public class SubwayOrder implements Serializable{
    public int orderType;/*订单类型*/
    public int eventType;/*事件类型*/
    public String tradeDescription;/*交易信息描述*/
    public int tradeCode;
    public String tradeMessage;
    public int verificationAmt;
    public int timePrice;
    public int distancePrice;
    public String orderPrice;
    public String payPrice;
    public String eventNo;/*付款网络流水号*/
    public String createTime;/*创建时间*/
    public String cardId;/*交通卡卡号*/
    public String cardType;
    public String userId;
    public String payType;/*支付类型*/
    public String payChannel;/*支付渠道*/
    public String outTradeNo;/*商户侧订单号*/
    public String respTradeNo;/*回应的地铁侧网络流水号*/
    public String inboundStationName;/*进站站点*/
    public String inboundLineName;/*进站线路*/
    public String inboundTime;/*进站时间*/
    public String outboundStationName;/*出站站点*/
    public String outboundLineName;/*出站线路*/
    public String outboundTime;/*出站时间*/
    public String orderTag;/*订单标签*/
    public int completeStatus;
    public Boolean checkFailedOrder;

    /**
     * Starts from the un_known label and replaces it on an exact string match: "1" or "6" give
     * alipay, "2" wechat, "3" bank_union and "4" cmb. Null, "5" or any other text keeps un_known.
     */
    public String getSelfOrderPayDes() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        String payDescription = context.getString(R.string.un_known);
        // TextUtils.equals accepts null, so a missing payChannel falls through every branch to the
        // unknown label.
        if (TextUtils.equals(payChannel, "1") || TextUtils.equals(payChannel, "6")) {
            //支付宝
            payDescription = context.getString(R.string.alipay);
        } else if (TextUtils.equals(payChannel, "2")) {
            //微信支付
            payDescription = context.getString(R.string.wechat);
        } else if (TextUtils.equals(payChannel, "3")) {
            //银联支付
            payDescription = context.getString(R.string.bank_union);
        } else if (TextUtils.equals(payChannel, "4")) {
            //招商支付
            payDescription = context.getString(R.string.cmb);
        }
        return payDescription;
    }
}
