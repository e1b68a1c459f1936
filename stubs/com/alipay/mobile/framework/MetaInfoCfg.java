// Stand-in for mPaaS's bundle metadata table (mPaaS is not served).
package com.alipay.mobile.framework;

import java.util.List;
import java.util.Map;

public abstract class MetaInfoCfg {
    public abstract boolean hasDescriptions();

    public abstract Map<String, List<MicroDescription<?>>> getDescriptions();
}
