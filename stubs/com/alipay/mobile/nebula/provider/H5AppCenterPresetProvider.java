// Stand-in for mPaaS Nebula's preset offline-package provider contract (not served).
package com.alipay.mobile.nebula.provider;

public interface H5AppCenterPresetProvider {
}
