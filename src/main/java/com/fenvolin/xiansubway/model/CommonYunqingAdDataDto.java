/*
 * Carries a feed user id, separate Android and iOS ad ids and a display mode number.
 */
package com.fenvolin.xiansubway.model;

public class CommonYunqingAdDataDto {
    public String feedUserId;
    public String androidAdId;
    public String iosAdId;
    public Integer showMode;//展示模式 1:顶部招牌 2:底部banner
    //注意：此处为命名上的区分，跟实际值是不一致的。实际表里是"1"和"4"

}
