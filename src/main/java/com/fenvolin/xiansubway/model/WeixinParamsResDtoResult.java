/*
 * Response wrapper that adds one WeixinParamsResDto as data to BaseResult.
 */
package com.fenvolin.xiansubway.model;

public class WeixinParamsResDtoResult extends BaseResult  {

    public WeixinParamsResDto data;
}
