/*
 * Describes a key by id, version, status and app id. All four fields are boxed, so any of them may
 * be null.
 */
package com.fenvolin.xiansubway.model;

public class AppKeyManagerDto {

    public Integer keyId;

    /**
     * key的版本
     **/
    public Integer version;

    public Integer status;

    /**
     * 应用id
     **/
    public String appId;
}
