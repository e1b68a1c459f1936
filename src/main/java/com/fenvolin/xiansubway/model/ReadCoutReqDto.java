/*
 * Request carrying an article id and an ad position id, both nullable Integers.
 */
package com.fenvolin.xiansubway.model;

public class ReadCoutReqDto {
    /**
     * 文章id
     */
    public Integer articeId;
    /**
     * 广告位置
     */
    public Integer positionId;
}
