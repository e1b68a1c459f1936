/*
 * Immutable record of a month, a day and a time value. With no getters, its fields can only be
 * read reflectively.
 */
package com.melrerex.gzmetrolite.bean;

/** 一次自助出站的日期记录 */
public class SelfUpdateCountBean {
    private final int month;
    private final int day;
    private final long time;

    public SelfUpdateCountBean(int month, int day, long time) {
        this.month = month;
        this.day = day;
        this.time = time;
    }
}
