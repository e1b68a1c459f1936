/*
 * Program list query: a type id string, a page number and a page limit.
 */
package com.fenvolin.xiansubway.model;

public class ProgramListQueryDto {

    /** 节目类型编号 */
    public String programTypeIds;
    public Integer programPageNum;
    public Integer programLimit;
}
