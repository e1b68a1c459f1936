/*
 * Serializable holder for one uniapp package's id, version and detail URL.
 */
package com.fenvolin.common.model;

import java.io.Serializable;

/**
 * uniapp 小程序版本信息（Moshi/Gson 按字段读写）
 */
public class UniappInfo implements Serializable {
    public String uniId;
    public String versionCode;
    public String detailUrl;
}
