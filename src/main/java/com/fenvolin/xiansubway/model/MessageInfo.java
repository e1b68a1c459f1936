/*
 * Serializable push message holding an id, title, body, url, code, level, priority and receive
 * time, with extra attributes in a nested MessageExtInfo. The accessors are plain field reads and
 * writes. Because MessageExtInfo is Serializable too, the whole object graph can be put in a
 * Bundle.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public final class MessageInfo implements Serializable {
    /**
     * The boxed Integers stay null when absent, while priority and receiveTime below are
     * primitives that default to 0.
     */
    public Integer messageCode;
    public Integer messageLevel;
    public String messageBody;
    public String messageId;
    public String messageTitle;
    public String messageUrl;
    public int priority;
    public long receiveTime;
    /**
     * Null until setExtInfo is called or JSON supplies it, so a caller of getExtInfo must check
     * for null before reading nested fields.
     */
    public MessageExtInfo extInfo;

    public final Integer getMessageCode() {
        return this.messageCode;
    }

    public final Integer getMessageLevel() {
        return this.messageLevel;
    }

    public final String getMessageBody() {
        return this.messageBody;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final long getReceiveTime() {
        return this.receiveTime;
    }

    public final void setMessageLevel(Integer messageLevel) {
        this.messageLevel = messageLevel;
    }

    public final void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public final void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public final MessageExtInfo getExtInfo() {
        return this.extInfo;
    }

    public final void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public final String getMessageTitle() {
        return this.messageTitle;
    }

    public final void setExtInfo(MessageExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Returns 0 if priority was never set, which cannot be told apart from an explicit 0.
     */
    public final int getPriority() {
        return this.priority;
    }

    public final String getMessageUrl() {
        return this.messageUrl;
    }
}
