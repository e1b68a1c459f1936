/*
 * Serializable request to unbind a mobile number, carrying the channel type, app id, verification
 * code and number.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class MobileUnBind implements Serializable {

    /**
     * 渠道类型（1-微信，2-支付宝）
     */
    public String channelType;

    /**
     * （即优惠平台的模板id——templateId）
     */
    public String appId;

    /**
     * 验证码
     */
    public String verifyCode;

    /**
     * 手机号
     */
    public String mobile;
}
