// Stand-in for mPaaS's region annotation (mPaaS is not served).
package com.alipay.mobile.common.region.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Region {
}
