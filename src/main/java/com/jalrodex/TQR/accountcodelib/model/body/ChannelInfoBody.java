package com.jalrodex.TQR.accountcodelib.model.body;

import java.io.Serializable;

/**
 * 扣款渠道：agentFlg 为 "1" 表示已开通免密代扣。
 */
public class ChannelInfoBody implements Serializable {
    private String channelId;
    private String channelName;
    private String agentFlg;
    private String payIconUrl;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAgentFlg() {
        return agentFlg;
    }

    public String getPayIconUrl() {
        return payIconUrl;
    }
}
