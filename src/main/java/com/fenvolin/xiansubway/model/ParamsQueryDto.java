/*
 * Parameter query request carrying template id, client type, app id, and the login token, name,
 * account id and device id.
 */
package com.fenvolin.xiansubway.model;

public class ParamsQueryDto {
    public String templateId;//当前小程序ID
    public Integer clientType;//客户端类型,	1表示android，2表示IOS，0表示未区分类型
    public String appId;
    public String loginToken;
    public String loginName; //此处用电话号
    public String loginAccountId;
    public String deviceId;//设备号
}
