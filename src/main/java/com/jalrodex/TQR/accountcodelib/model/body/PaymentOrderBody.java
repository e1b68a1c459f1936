package com.jalrodex.TQR.accountcodelib.model.body;

import java.util.List;
import java.util.Map;

/**
 * 交易流水查询结果。
 */
public class PaymentOrderBody {
    private List<Map<String, Object>> tranInfos;

    public List<Map<String, Object>> getTranInfos() {
        return tranInfos;
    }
}
