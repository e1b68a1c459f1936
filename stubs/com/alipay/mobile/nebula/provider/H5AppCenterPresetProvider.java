// Stand-in for mPaaS Nebula's preset-app provider type (mPaaS is not served).
package com.alipay.mobile.nebula.provider;

public interface H5AppCenterPresetProvider {
}
