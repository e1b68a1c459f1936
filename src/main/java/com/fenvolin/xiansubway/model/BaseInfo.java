/*
 * A Serializable holder of login and client details: account id, token, login name, app id, device
 * type and version name, all strings.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    public String loginAccountId;
    public String appId;
    public String deviceType;
    public String loginToken;
    public String versionName;
    public String loginName;
}
