/*
 * A Serializable set of three strings: channel type, mobile number and app id.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CheckMobileBindChannel implements Serializable {

    public String channelType;
    public String mobile;
    public String appId;

}
