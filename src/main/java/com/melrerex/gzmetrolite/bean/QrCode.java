/*
 * Both template parts start empty rather than null, so getAlgorithm never meets a null header.
 */
package com.melrerex.gzmetrolite.bean;

/** Ride-code template from the server: header (12 chars) and industry data; the header's last two chars name the cipher. */
public class QrCode {
    private String headInfo = "";
    private String industryData = "";

    public void setHeadInfo(String headInfo) { this.headInfo = headInfo; }
    public void setIndustryData(String industryData) { this.industryData = industryData; }
    public String getAlgorithm() {
        // A header shorter than two characters gives an empty id instead of throwing; a
        // 12-character header yields its characters 10 and 11.
        return headInfo.length() >= 2 ? headInfo.substring(headInfo.length() - 2) : "";
    }
}
