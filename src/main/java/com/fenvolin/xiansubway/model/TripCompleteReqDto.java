/*
 * Trip completion notice naming the industry, transaction type, event, user, city, line and
 * station, with a notification timestamp held as a String. type is a nullable Integer.
 */
package com.fenvolin.xiansubway.model;

public class TripCompleteReqDto {
    /**
     * 行业号
     */
    public String industryNo;

    /**
     * 交易类型
     */
    public Integer type;
    /**
     * 任务事件ID
     */
    public String eventNo;
    /**
     * 支付号
     */
    public String userId;
    /**
     * 城市号
     */
    public String cityNo;
    /**
     * 线路号
     */
    public String lineNo;
    /**
     * 站点号
     */
    public String stationNo;

    /**
     * 通知时间戳
     */
    public String recoverTimestamp;
}
