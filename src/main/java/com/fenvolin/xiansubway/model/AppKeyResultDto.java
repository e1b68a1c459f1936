/*
 * A key result with its id, a validity window given as start and end strings, and the key text.
 * version is a primitive int, so it reads 0 when never set.
 */
package com.fenvolin.xiansubway.model;

public class AppKeyResultDto {

    public Integer keyId;

    /**
     * key的版本
     **/
    public int version;


    public String valiEndDate;


    public String valiStartDate;


    /**
     * 密钥
     **/
    public String securityKey;
}
