// Stand-in for the mPaaS upgrade check's answer (not served): the server stand-in fills it.
// resultStatus: 201 no new version, 202 optional upgrade, 203/206 forced upgrade.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public int resultStatus;
    public String upgradeVersion;
    public String guideMemo;
    public String downloadURL;
}
