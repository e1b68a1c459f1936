/*
 * Extends MsgStream with a read count and a picture URL for a metro news item. Both are kept in
 * private fields behind getters and setters.
 */
package com.fenvolin.xiansubway.model;

public class MetroNewsMsg extends MsgStream {

    public MetroNewsMsg() {

    }

    public long getMetronewsReadCount() {
        return metronewsReadCount;
    }

    public void setMetronewsReadCount(long metronewsReadCount) {
        this.metronewsReadCount = metronewsReadCount;
    }

    private long metronewsReadCount;

    public String getMetronewsPicUrl() {
        return metronewsPicUrl;
    }

    public void setMetronewsPicUrl(String metronewsPicUrl) {
        this.metronewsPicUrl = metronewsPicUrl;
    }

    private String metronewsPicUrl;
}
