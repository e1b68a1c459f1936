package com.fenvolin.xiansubway.model;

/**
 * status and level are primitive ints, so they read 0 unless assigned.
 */
public class LoginAccount {

    public String loginAccountId;
    public String loginName;
    public String nickName;
    public String gender;
    public String avatar;
    public int status;
    public String remark;
    public int level;
    public String source;
    /**
     * loginAccountId : 500000000001
     * loginName : 130XXXXXXXX
     * nickName : 只是一行文字
     * gender : 1
     * status : 0
     * remark : 只是一行文字
     * level : 1
     * source : 1
     */

}
