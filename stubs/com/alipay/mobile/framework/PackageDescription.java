// Stand-in for an mPaaS framework type (mPaaS is not served): a bundle description the framework reads.
package com.alipay.mobile.framework;

public class PackageDescription extends MicroDescription<PackageDescription> {
    private String[] info;

    public void setInfo(String[] info) {
        this.info = info;
    }

    public String[] getInfo() {
        return info;
    }
}
