/*
 * Carries the partner credentials and user identity the SDK needs. A single instance lives in
 * AppConstants.SDK_CONFIG. GzMetroSDK.init copies a caller's values into it, and
 * GzConnectivityActivity logs it and passes partnerid, appId, appsecret, mobile and partnerUserid
 * to GZQRLib.init.
 */
package org.bridato.gzmetrosdk.bean;

public class GzMetroSDKConfig {
    // 渠道的接入合作方id
    private String partnerid = "";
    //合作联盟渠道的应用编号
    private String appId = "";
    // 应用密钥
    private String appsecret = "";
    // 联盟渠道中应用用户的统一身份识别手机号
    private String mobile = "";
    // 联盟渠道中appid的对应服务号id用户编号，即用户在该联盟渠道内的统一身份识别id，非手机号
    private String partnerUserid = "";
    /**
     * sdk为新用户：true
     * sdk为老用户：false
     */
    private boolean isNewUser = true;
    /**
     * GzMetroSDK.init copies this field but does not compare it, and it is not passed to
     * GZQRLib.init.
     */
    private String wechatId = "";

    /**
     * GzMetroSDK.init does not copy this field, so the shared config keeps whatever was set on it
     * directly.
     */
    private String wechatMiniProgramId = "";

    public String getAppId() {
        return appId;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPartnerUserid() {
        return partnerUserid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatMiniProgramId() {
        return wechatMiniProgramId;
    }

    /**
     * Stays true until GzMetroSDK.init runs. That call sets it to true when the identity changed
     * and to false when it matched.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setPartnerUserid(String partnerUserid) {
        this.partnerUserid = partnerUserid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWechatMiniProgramId(String wechatMiniProgramId) {
        this.wechatMiniProgramId = wechatMiniProgramId;
    }

    /**
     * A null or empty secret is printed as it is and any other value as six asterisks, so "abc"
     * appears as "******". Mobile and IDs are printed in full.
     */
    @Override
    public String toString() {
        return "GzMetroSDKConfig{" +
                "partnerid='" + partnerid + '\'' +
                ", appId='" + appId + '\'' +
                // the secret is masked since this text ends up in logs
                ", appsecret='" + (appsecret == null || appsecret.isEmpty() ? appsecret : "******") + '\'' +
                ", mobile='" + mobile + '\'' +
                ", partnerUserid='" + partnerUserid + '\'' +
                ", isNewUser=" + isNewUser +
                ", wechatId='" + wechatId + '\'' +
                ", wechatMiniProgramId='" + wechatMiniProgramId + '\'' +
                '}';
    }
}
