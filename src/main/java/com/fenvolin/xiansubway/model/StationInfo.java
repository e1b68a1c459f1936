/*
 * A stop on a route; the Gson annotations map the JSON keys stopId, stopName, longitude, latitude,
 * stopNo and stopDesc onto its fields. Further fields for the next two bus times, arrival and
 * departure counts and types, and the passed, remind and nearest flags are set only through
 * setters. The order is stored as an int but read and written as a String, and the coordinates are
 * primitive doubles behind Double-typed setters.
 */
package com.fenvolin.xiansubway.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StationInfo implements Serializable{
	/**
	 * Explicit no-arg constructor; fields keep their declared defaults, so both pretime strings
	 * start empty and the flags start false.
	 */
	public StationInfo(){

	}
	@Expose
	@SerializedName("stopId")
	private String stationId;
	@Expose
	@SerializedName("stopName")
	private String stationName;
	@Expose
	@SerializedName("longitude")
	private double longitude;
	@Expose
	@SerializedName("latitude")
	private double latitude;
	@Expose
	@SerializedName("stopNo")
	private int order;
	//自行加的字段
	private String firstBusPretime = "";//下一班车的显示时间
	private String secondBusPretime = "";//再下一班车的显示时间
	private String busTypeArrived;//到站的车辆类型
	private String busTypeLeaved;//离开的车辆类型
	private boolean isRemind;
	private boolean passed;//是否已经经过
	private int arrivedBusNum;//到站的车辆数量
	private int leavedBusNum;//离站的车辆数量
	/**
	 * Kept separate from realyNearest; nothing in this class ties the two flags together.
	 */
	private boolean nearest;
	private boolean realyNearest;//最近车子数据返回的站点
	@Expose
	@SerializedName("stopDesc")
	private String stopDescription;
	/**
	 * Fixed serial version, so serialized instances stay compatible for as long as this value
	 * stays the same.
	 */
	private static final long serialVersionUID = 2814004561986719612L;
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	/**
	 * Autoboxes the primitive field, so the result is never null and is 0.0 when unset.
	 */
	public Double getLongitude() {
		return longitude;
	}
	/**
	 * Unboxing the Double argument means a null value throws NullPointerException.
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	/**
	 * Unlike getLongitude, this returns the primitive double directly.
	 */
	public double getLatitude() {
		return latitude;
	}
	/**
	 * A null argument throws NullPointerException on unboxing, as in setLongitude.
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	/**
	 * Converts the int order to text, so an unset order reads as "0".
	 */
	public String getOrder() {
		return String.valueOf(this.order);
	}
	/**
	 * Parses with Integer.parseInt: "12" stores 12, while null, empty or non-numeric text throws
	 * NumberFormatException and leaves the old order in place.
	 */
	public void setOrder(String order) {
		this.order = Integer.parseInt(order);
	}
	public String getStopDescription() {
		return stopDescription;
	}
	public void setStopDescription(String stopDescription) {
		this.stopDescription = stopDescription;
	}
	public boolean isNearest() {
		return nearest;
	}
	public void setNearest(boolean nearest) {
		this.nearest = nearest;
	}

	public int getLeavedBusNum() {
		return leavedBusNum;
	}
	public int getArrivedBusNum() {
		return arrivedBusNum;
	}
	public void setLeavedBusNum(int leavedBusNum) {
		this.leavedBusNum = leavedBusNum;
	}
	public void setArrivedBusNum(int arrivedBusNum) {
		this.arrivedBusNum = arrivedBusNum;
	}
	public boolean isPassed() {
		return passed;
	}
	public void setPassed(boolean passed) {
		this.passed = passed;
	}
	public String getBusTypeArrived() {
		return busTypeArrived;
	}
	public void setBusTypeArrived(String busTypeArrived) {
		this.busTypeArrived = busTypeArrived;
	}
	public String getBusTypeLeaved() {
		return busTypeLeaved;
	}
	public void setBusTypeLeaved(String busTypeLeaved) {
		this.busTypeLeaved = busTypeLeaved;
	}
	public boolean isRemind() {
		return isRemind;
	}
	public void setRemind(boolean isRemind) {
		this.isRemind = isRemind;
	}
	public boolean isRealyNearest() {
		return realyNearest;
	}
	public void setRealyNearest(boolean realyNearest) {
		this.realyNearest = realyNearest;
	}
	public String getFirstBusPretime() {
		return firstBusPretime;
	}
	public void setFirstBusPretime(String firstBusPretime) {
		this.firstBusPretime = firstBusPretime;
	}
	public String getSecondBusPretime() {
		return secondBusPretime;
	}
	public void setSecondBusPretime(String secondBusPretime) {
		this.secondBusPretime = secondBusPretime;
	}
	

}
