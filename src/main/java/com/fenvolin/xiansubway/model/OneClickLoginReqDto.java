package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * phoneOperator and operatorType give the same carrier in two forms, so keep them consistent.
 */
public class OneClickLoginReqDto implements Serializable {

    public String appId;
    public String token;//运营商的token
    public String phoneOperator;//运营商 联通 CUCC 电信 CTCC 移动 CMCC
    public String operatorType;//运营类型 联通 3 电信 2 移动 1
    public String operatorToken;//运营商的operatorToken
}
