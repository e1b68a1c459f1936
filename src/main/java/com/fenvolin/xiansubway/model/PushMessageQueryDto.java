/*
 * Query for push messages: login credentials, app id and key, client device type and id, a message
 * id, an edit time kept as text, and a page number.
 */
package com.fenvolin.xiansubway.model;

public class PushMessageQueryDto {
    public String loginToken;
    public String loginAccountId;
    public String loginName;
    public String appId;/*机构号*/
    public String appKey;/*机构标识*/
    public String clientType;/*用户设备类型*/
    public String deviceId;/*用户设备号*/
    public String messageId;/*消息ID*/

    public String updateTime;/*编辑时间*/
    public Integer pageNum;/*页数*/
}
