package com.fenvolin.xiansubway.model;

import com.squareup.moshi.JsonClass;

/**
 * Extra payload attached to a message. appId and appKey identify the source application.
 */
@JsonClass(generateAdapter = true)
public class MessageExtDto {

    public static final String TYPE_SINGLE_IN = "10";//进站消息－地铁单乘
    public static final String TYPE_SINGLE_OUT = "11";//出站消息－地铁单乘
    //拓展消息字段appKey——》源应用群编码
    //拓展消息字段appId——》源应用机构编码
    public String appId;//源-应用机构编码
    public String appKey;//源-应用群编码
    public String messageContent;//拓展
    public String endStationName; //结束站点名称-站内跳转
    public String startStationId; //起始站点编码
    public String dealTime; //交易时间
    public String lineShort; //路线名称
    public String tripType; //交易类型
    public String startStationName; //起始站点名称
    public String stationName; //站点名称
    public Integer price; //交易金额
    public String stationNo; //站点编号
    public String endStationId;//结束站点编号
    public String outTradeNo; //外部交易号
    public String eventNo; //交易流水号
    public String userId; //接收消息人
    public String lineName; //路线名称
    public String lineNo; //路线编号
    public String subwayTag; //地铁标签
    /**
     * createTime and updateTime are primitive longs, so they read 0 unless set; price is boxed and
     * may be null.
     */
    public long createTime;//创建时间
    public long updateTime; //更新时间
}
