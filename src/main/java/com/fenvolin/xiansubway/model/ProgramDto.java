package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so adding or renaming a field changes the computed one
 * and breaks older serialized copies.
 */
public class ProgramDto implements Serializable{

    /** 特殊标签  */
    public String titleType;

    /** 节目信息Id*/
    public int programInfoId;

    /** 节目类型Id*/
    public Integer programTypeId;

    /** 标题 */
    public String title;

    /** 节目简介 */
    public String programDescription;


    /** 作者 */
    public String articleAuthor;

    /** 已读计数*/
    public int readCount;

    /** H5链接 */
    public String targetUrl;

    /** 签名 */
    public String signedUrl;

    /** 节目图片*/
    public byte[] imageSource;

    /** 创建时间、更新时间（毫秒） */
    public long createTime;
    public long updateTime;

    /** 客户端icon，顶部导航栏图标 */
    public String iconUrl;

    /** 节目类型 1：素材 2：资讯（普通新闻、地铁地图内的资讯）3,置顶素材有分享按钮*/
    public int programInfoType;

    /** 消息id*/
    public String messageId;

    /**
     * 分享,默认为0；1 可分享 2 带渠道分享
     * */
    public int shareFlag;
    /** When an ad program stops showing (milliseconds); 0 is no end. */
    public long endTime;
}
