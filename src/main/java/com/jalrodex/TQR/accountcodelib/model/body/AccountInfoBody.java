package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * 账户信息：agentChannel 为当前默认的代扣渠道（未开通任何渠道时为空），ecardNo 为电子卡号。
 */
public class AccountInfoBody {
    private String agentChannel;
    private String ecardNo;

    public String getAgentChannel() {
        return agentChannel;
    }

    public String getEcardNo() {
        return ecardNo;
    }
}
