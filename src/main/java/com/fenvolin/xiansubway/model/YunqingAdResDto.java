/*
 * Ad configuration with one entry each for the splash, user banner, front banner and feed slots.
 */
package com.fenvolin.xiansubway.model;

public class YunqingAdResDto {
    public CommonYunqingAdDataDto splash;
    public CommonYunqingAdDataDto userBanner;
    public CommonYunqingAdDataDto frontBanner;
    public CommonYunqingAdDataDto feed;
}
