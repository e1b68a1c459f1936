package com.jalrodex.TQR.accountcodelib.model.vo;

import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;

import java.util.List;

/**
 * 支付方式查询应答。
 */
public class PayWayVo {
    private String resultCode;
    private String resultMsg;
    private List<PayWayBody> body;

    public List<PayWayBody> getBody() {
        return body;
    }
}
