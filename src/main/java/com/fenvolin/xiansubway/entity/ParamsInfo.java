/*
 * A plain mutable holder with a getter and setter for each field and no checks. Unset strings stay
 * null and needLogin stays 0. Whoever reads the message decides what each subwayTag means and
 * which of the display fields it uses.
 */
package com.fenvolin.xiansubway.entity;

/**
 * The extras of a push message (its JSON): the message kind (subwayTag), whether opening it needs
 * an account, and what it shows.
 */
public class ParamsInfo {

    private String subwayTag;
    /**
     * An int rather than a boolean, so a missing value reads as 0; the meaning of non-zero values
     * is left to the code that reads it.
     */
    private int needLogin;
    private String newsUrl;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Kept as text; nothing here parses or compares it as a date.
     */
    private String deadline;
    private String pageTitle;

    public String getSubwayTag() {
        return subwayTag;
    }

    public void setSubwayTag(String subwayTag) {
        this.subwayTag = subwayTag;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
