/*
 * Message list response with string msg and code fields.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class MessageListDtoCommonResult {

    public String msg;
    public List<MessageListDto> data;
    public String code;//data为null的时候，通常code为1001，进行重新登录
}
