/*
 * Holds one station's record through plain getters and setters: codes, name, description, mark,
 * type, status and a list of LineCross entries, each pairing a background colour with an icon
 * name. Each getter returns its field as stored, except the colour getter, which builds a colour
 * string.
 */
package com.melrerex.gzmetrolite.module.station.bean;

import java.util.List;

/**
 * 车站信息
 */

public class StationBean {

   private String stationcode;
   private String stationname;
   private String descn;
   private String mark;
   private String bstationcode;
   private String stationtype;

   /**
    * One LineCross per entry; the setter keeps the list reference it is given, and the getter
    * returns that same reference.
    */
   private List<LineCross> linestyle;
   private String status;

   public String getBstationcode() {
      return bstationcode;
   }

   public String getDescn() {
      return descn;
   }

   public List<LineCross> getLinestyle() {
      return linestyle;
   }

   public String getMark() {
      return mark;
   }

   public String getStationcode() {
      return stationcode;
   }

   public String getStationname() {
      return stationname;
   }

   public String getStationtype() {
      return stationtype;
   }

   public String getStatus() {
      return status;
   }

   public void setBstationcode(String bstationcode) {
      this.bstationcode = bstationcode;
   }

   public void setDescn(String descn) {
      this.descn = descn;
   }

   public void setLinestyle(List<LineCross> linestyle) {
      this.linestyle = linestyle;
   }

   public void setMark(String mark) {
      this.mark = mark;
   }

   public void setStationcode(String stationcode) {
      this.stationcode = stationcode;
   }

   public void setStationname(String stationname) {
      this.stationname = stationname;
   }

   public void setStationtype(String stationtype) {
      this.stationtype = stationtype;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public static class LineCross {

      public String bgcolor; //背景颜色
      public String iconname;

      /**
       * Trims the stored value and prefixes "#", so " FF0000 " becomes "#FF0000"; the field itself
       * stays unprefixed, and a null value throws NullPointerException.
       */
      public String getBgcolor() {
         return "#" + bgcolor.trim();
      }

      public String getIconname() {
         return iconname;
      }

      public void setBgcolor(String bgcolor) {
         this.bgcolor = bgcolor;
      }

      public void setIconname(String iconname) {
         this.iconname = iconname;
      }
   }
}
