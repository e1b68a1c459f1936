/*
 * Record of one offline exit. Only dealType and upload have setters; the other fields stay null
 * unless filled reflectively, for example from JSON. GZQRCode drops the upload field before
 * posting the rest.
 */
package com.melrerex.gzmetrolite.bean;

/** 离线(自助出站)记录, 网络恢复后上传 */
public class OfflineData {
    private String appid;
    private String partnerid;
    private String userid;
    private String dealType;
    private String dealTime;
    private String reason;
    private String stationCode;
    private boolean upload;

    public String getUserid() { return userid; }
    public String getDealType() { return dealType; }
    public void setDealType(String dealType) { this.dealType = dealType; }
    public String getDealTime() { return dealTime; }
    public String getStationCode() { return stationCode; }
    public boolean isUpload() { return upload; }
    public void setUpload(boolean upload) { this.upload = upload; }
}
