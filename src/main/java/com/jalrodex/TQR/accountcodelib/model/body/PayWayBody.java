package com.jalrodex.TQR.accountcodelib.model.body;

import java.io.Serializable;

/**
 * 可用于补缴的支付方式。
 */
public class PayWayBody implements Serializable {
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
