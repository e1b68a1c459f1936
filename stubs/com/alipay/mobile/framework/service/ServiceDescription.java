// Stand-in for an mPaaS framework type (mPaaS is not served): a bundle description the framework reads.
package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.MicroDescription;

public class ServiceDescription extends MicroDescription<ServiceDescription> {
    private String interfaceClass;
    private boolean lazy = true;
    private boolean surviveRegionChange;
    private int destroyWeight;

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    public String getInterfaceClass() {
        return interfaceClass;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setSurviveRegionChange(boolean surviveRegionChange) {
        this.surviveRegionChange = surviveRegionChange;
    }

    public void setDestroyWeight(int destroyWeight) {
        this.destroyWeight = destroyWeight;
    }
}
