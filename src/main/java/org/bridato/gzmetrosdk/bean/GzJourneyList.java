/*
 * Serializable record of one journey, passed between screens as an Intent extra;
 * GzFillLoginActivity reads it under the key "journey" and uses its stations, times, order type
 * and numbers. Every String field starts as "" and isSupData as "0", so getters return non-null
 * values unless a setter was given null. There is no logic beyond getters, setters and toString.
 */
package org.bridato.gzmetrosdk.bean;

import java.io.Serializable;

/**
 * Serializable is what lets GzFillLoginActivity read it back through getSerializableExtra.
 */
public class GzJourneyList implements Serializable {

  /**
   * An int defaulting to -1 rather than a String, and it is left out of toString.
   */
  private int titleType = -1;
  /**
   * Sent as the trade_no parameter of the MAKEUP_TRIP call in GzFillLoginActivity.
   */
  private String trade_no = "";
  /**
   * GzFillLoginActivity shows this as the start station when orderType is "02".
   */
  private String begin_station = "";
  /**
   * GzFillLoginActivity shows this as the end station when orderType is "01".
   */
  private String end_station = "";
  private String tal_fee = "";
  private String discount_fee = "";
  private String paytime = "";
  /**
   * Displayed together with begin_station in the "02" case.
   */
  private String begin_time = "";
  /**
   * Displayed together with end_station in the "01" case.
   */
  private String end_time = "";
  private String apptype = "";
  private String paydetail = "";
  private String userid = "";
  private String discountno = "";
  private String status = "";
  private String create_time = "";
  /**
   * GzFillLoginActivity branches on "02" and "01" and sends the value unchanged as the MAKEUP_TRIP
   * orderType parameter. Any other value leaves that screen's station fields at their layout
   * defaults.
   */
  private String orderType = "";
  private String expired_time = "";
  private String sup_time = "";
  private String reason = "";

  /**
   * 流水号
   */
  private String waterNo = "";
  //补登状态，默认0
  private String isSupData = "0";

  public String getApptype() {
    return apptype;
  }

  public String getBegin_station() {
    return begin_station;
  }

  public String getBegin_time() {
    return begin_time;
  }

  public String getCreate_time() {
    return create_time;
  }

  public String getDiscount_fee() {
    return discount_fee;
  }

  public String getDiscountno() {
    return discountno;
  }

  public String getEnd_station() {
    return end_station;
  }

  public String getEnd_time() {
    return end_time;
  }

  public String getExpired_time() {
    return expired_time;
  }

  /**
   * Returns "0" unless a setter has changed it.
   */
  public String getIsSupData() {
    return isSupData;
  }

  public String getOrderType() {
    return orderType;
  }

  public String getPaydetail() {
    return paydetail;
  }

  public String getPaytime() {
    return paytime;
  }

  public String getReason() {
    return reason;
  }

  public String getStatus() {
    return status;
  }

  public String getSup_time() {
    return sup_time;
  }

  public String getTal_fee() {
    return tal_fee;
  }

  public int getTitleType() {
    return titleType;
  }

  public String getTrade_no() {
    return trade_no;
  }

  public String getUserid() {
    return userid;
  }

  /**
   * Supplies the waterNo parameter of the MAKEUP_TRIP call.
   */
  public String getWaterNo() {
    return waterNo;
  }

  public void setApptype(String apptype) {
    this.apptype = apptype;
  }

  public void setBegin_station(String begin_station) {
    this.begin_station = begin_station;
  }

  public void setBegin_time(String begin_time) {
    this.begin_time = begin_time;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setDiscount_fee(String discount_fee) {
    this.discount_fee = discount_fee;
  }

  public void setDiscountno(String discountno) {
    this.discountno = discountno;
  }

  public void setEnd_station(String end_station) {
    this.end_station = end_station;
  }

  public void setEnd_time(String end_time) {
    this.end_time = end_time;
  }

  public void setExpired_time(String expired_time) {
    this.expired_time = expired_time;
  }

  public void setIsSupData(String isSupData) {
    this.isSupData = isSupData;
  }

  public void setOrderType(String orderType) {
    this.orderType = orderType;
  }

  public void setPaydetail(String paydetail) {
    this.paydetail = paydetail;
  }

  public void setPaytime(String paytime) {
    this.paytime = paytime;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSup_time(String sup_time) {
    this.sup_time = sup_time;
  }

  public void setTal_fee(String tal_fee) {
    this.tal_fee = tal_fee;
  }

  public void setTitleType(int titleType) {
    this.titleType = titleType;
  }

  public void setTrade_no(String trade_no) {
    this.trade_no = trade_no;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public void setWaterNo(String waterNo) {
    this.waterNo = waterNo;
  }

  /**
   * Lists every field except titleType, each value quoted.
   */
  @Override
  public String toString() {
    return "GzJourneyList{" +
            "trade_no='" + trade_no + '\'' +
            ", begin_station='" + begin_station + '\'' +
            ", end_station='" + end_station + '\'' +
            ", tal_fee='" + tal_fee + '\'' +
            ", discount_fee='" + discount_fee + '\'' +
            ", paytime='" + paytime + '\'' +
            ", begin_time='" + begin_time + '\'' +
            ", end_time='" + end_time + '\'' +
            ", apptype='" + apptype + '\'' +
            ", paydetail='" + paydetail + '\'' +
            ", userid='" + userid + '\'' +
            ", discountno='" + discountno + '\'' +
            ", status='" + status + '\'' +
            ", create_time='" + create_time + '\'' +
            ", orderType='" + orderType + '\'' +
            ", expired_time='" + expired_time + '\'' +
            ", sup_time='" + sup_time + '\'' +
            ", reason='" + reason + '\'' +
            ", waterNo='" + waterNo + '\'' +
            ", isSupData='" + isSupData + '\'' +
            '}';
  }
}
