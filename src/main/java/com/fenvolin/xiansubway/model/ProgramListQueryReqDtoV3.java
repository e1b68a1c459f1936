/*
 * Request body for a paged program list query: login credentials, app id, the program type ids,
 * and the page number and page size.
 */
package com.fenvolin.xiansubway.model;

public class ProgramListQueryReqDtoV3 {
    public String loginToken;
    public String loginAccountId;
    public String loginName;
    public String appId;
    public String programTypeIds;
    //当前数据的页码
    public Integer programPageNum;
    //当前数据的条目数量
    public Integer programLimit;
}
