/*
 * Request with login credentials, app id, a business line number and a share page type string.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class ScoreDeclareReqDto implements Serializable {
    public String loginToken;
    public String loginAccountId;
    public String loginName;
    public String appId;
    public Integer businessType;/*业务线*/
    public String sharePageType;
}
