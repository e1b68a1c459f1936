/*
 * Serializable record of a push message's extended attributes, such as title, content, links,
 * line, station and timing, held inside MessageInfo as extInfo. Fields are public and are also
 * wrapped by plain getters and setters with no checks, so any value, including null, is stored as
 * given. Being Serializable, it can travel in an intent extra or Bundle together with its parent
 * message.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public final class MessageExtInfo implements Serializable {
    /**
     * These String fields stay null until a setter or JSON field binding fills them.
     */
    public String appVersion;
    public String category;
    public String channel;
    /**
     * Boxed, so an absent value stays null rather than becoming 0; a caller that unboxes
     * getNotifyType must check for null first.
     */
    public Integer notifyType;
    public String orderId;
    public String source;
    public String sourceName;
    public String station;
    /**
     * Primitive, so an absent expireTime reads as 0 and cannot be told apart from an explicit 0.
     */
    public long expireTime;
    /**
     * Like expireTime, this defaults to 0 when never set.
     */
    public long sendTime;
    public String route;
    public String scheme;
    public String content;
    public String groupId;
    public String imageUrl;
    public String jumpUrl;
    public String lineId;
    public String module;
    public String subtitle;
    public String tag;
    public String title;

    public final String getChannel() {
        return this.channel;
    }

    public final String getSource() {
        return this.source;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getStation() {
        return this.station;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    /**
     * May return null, since notifyType is boxed.
     */
    public final Integer getNotifyType() {
        return this.notifyType;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final long getSendTime() {
        return this.sendTime;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Takes a primitive long, so a boxed Long must be unboxed by the caller and cannot carry null.
     */
    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Accepts null, which puts notifyType back in its not-set state.
     */
    public final void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the value unchanged; no unit or range is enforced.
     */
    public final void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setRoute(String route) {
        this.route = route;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final String getLineId() {
        return this.lineId;
    }

    public final String getRoute() {
        return this.route;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getTag() {
        return this.tag;
    }
}
