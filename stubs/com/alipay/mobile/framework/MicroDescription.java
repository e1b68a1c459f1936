// Stand-in for an mPaaS framework type (mPaaS is not served): a bundle description the framework reads.
package com.alipay.mobile.framework;

public class MicroDescription<T extends MicroDescription<T>> {
    private String className;

    @SuppressWarnings("unchecked")
    public T setClassName(String className) {
        this.className = className;
        return (T) this;
    }

    public String getClassName() {
        return className;
    }
}
