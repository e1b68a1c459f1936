/*
 * Extends BaseResult with a string payload and a nullable success flag.
 */
package com.fenvolin.xiansubway.model;

public class CommonResult extends BaseResult {

    public String data;
    public Boolean success;
}
