/*
 * Address record used both as a list item and as the body sent by address requests. Every field is
 * a nullable String with a plain getter and setter. Only the two helpers at the end read a field:
 * isTop checks the pin flag, and isTopText turns that flag into the label for the pin action.
 */
package com.fenvolin.buslineplan.model;

import com.fenvolin.common.base.BaseRequestParam;

/**
 * A commonly used address of the user. It is also the request body of the address calls, so it
 * carries the common request fields. (Java, so Moshi can read and write it by reflection.)
 */
public class CommonlyAddress extends BaseRequestParam {
    private String id;
    private String locationName;
    private String locationDetail;
    /**
     * Latitude and longitude are kept as text just as they arrive, so any numeric use must parse
     * them first.
     */
    private String latitudeInfo;
    private String longitudeInfo;
    private String cityName;
    private String cityCode;
    private String labelText;
    /** "1": pinned to the top of the list. */
    private String topStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLocationName() { return locationName; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public String getLocationDetail() { return locationDetail; }
    public void setLocationDetail(String locationDetail) { this.locationDetail = locationDetail; }
    public String getLatitudeInfo() { return latitudeInfo; }
    public void setLatitudeInfo(String latitudeInfo) { this.latitudeInfo = latitudeInfo; }
    public String getLongitudeInfo() { return longitudeInfo; }
    public void setLongitudeInfo(String longitudeInfo) { this.longitudeInfo = longitudeInfo; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getLabelText() { return labelText; }
    public void setLabelText(String labelText) { this.labelText = labelText; }
    public String getTopStatus() { return topStatus; }
    public void setTopStatus(String topStatus) { this.topStatus = topStatus; }

    /**
     * Pinned only when topStatus is exactly "1". Null, "0" or any other text counts as not pinned.
     */
    public boolean isTop() {
        return "1".equals(topStatus);
    }

    /** The label of the pin action in the settings dialog. */
    public String isTopText() {
        return isTop() ? "取消置顶" : "置顶";
    }
}
