/*
 * Moshi-mapped entry of a message list with ids, type, title image and text, creation time, read
 * status and an extension record; Moshi generates the adapter.
 */
package com.fenvolin.xiansubway.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class MessageListDto {
    public String messageId; //消息id
    public int messageType; //消息类型(电子票务消息30010)
    public String titleUrl; //标题图片URL地址
    public Integer titleType; //标题图片跳转类型1：H5页面
    public String title; //通知标题
    public String subTitle; //通知内容
    public long createTime; //操作时间
    public Integer status;//0:未读;1已读
    public MessageExtDto messageExtDto;
}
