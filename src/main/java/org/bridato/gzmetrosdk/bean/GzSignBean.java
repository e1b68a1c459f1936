/*
 * Plain holder for a user's signing status on one payment channel, with a name, order view, unsign
 * time, ticket type and a list of extra services. Unlike the other beans, no field has a default,
 * so every getter can return null until it is set.
 */
package org.bridato.gzmetrosdk.bean;

import java.util.ArrayList;

public class GzSignBean {

  /**
   * 微信: 2
   * 支付宝: 1
   */
  private String channel;
  private String name;
  private String signstatus;
  private String vieworder;
  /**
   * Elements are untyped Objects. The getter and setter hand over the same list instance, so
   * changes a caller makes show up in the bean.
   */
  private ArrayList<Object> extendServices;
  private String unsigntime;
  private String tickettype;

  public String getChannel() {
    return channel;
  }

  public ArrayList<Object> getExtendServices() {
    return extendServices;
  }

  public String getName() {
    return name;
  }

  public String getSignstatus() {
    return signstatus;
  }

  public String getTickettype() {
    return tickettype;
  }

  public String getUnsigntime() {
    return unsigntime;
  }

  public String getVieworder() {
    return vieworder;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setExtendServices(ArrayList<Object> extendServices) {
    this.extendServices = extendServices;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSignstatus(String signstatus) {
    this.signstatus = signstatus;
  }

  public void setTickettype(String tickettype) {
    this.tickettype = tickettype;
  }

  public void setUnsigntime(String unsigntime) {
    this.unsigntime = unsigntime;
  }

  public void setVieworder(String vieworder) {
    this.vieworder = vieworder;
  }

  /**
   * Fields that are null print as "null".
   */
  @Override
  public String toString() {
    return "GzSignBean{" +
            "channel='" + channel + '\'' +
            ", name='" + name + '\'' +
            ", signstatus='" + signstatus + '\'' +
            ", vieworder='" + vieworder + '\'' +
            ", extendServices=" + extendServices +
            ", unsigntime='" + unsigntime + '\'' +
            ", tickettype='" + tickettype + '\'' +
            '}';
  }
}
