// Stand-in for an mPaaS framework type (mPaaS is not served): a bundle description the framework reads.
package com.alipay.mobile.framework.msg;

import com.alipay.mobile.framework.MicroDescription;

public class BroadcastReceiverDescription extends MicroDescription<BroadcastReceiverDescription> {
    private String[] msgCode;
    private boolean runInSubThread;

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setRunInSubThread(boolean runInSubThread) {
        this.runInSubThread = runInSubThread;
    }
}
