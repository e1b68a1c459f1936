package com.jalrodex.TQR.accountcodelib.model.vo;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;

import java.util.List;

/**
 * 渠道查询应答，body 按用户设置的扣款顺序排列。
 */
public class ChannelInfoVo {
    private String resultCode;
    private String resultMsg;
    private List<ChannelInfoBody> body;

    public List<ChannelInfoBody> getBody() {
        return body;
    }
}
