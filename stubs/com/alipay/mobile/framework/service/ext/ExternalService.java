// Stand-in for mPaaS's external service base (mPaaS is not served): created and destroyed by its host.
package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

public abstract class ExternalService {
    public void create(Bundle bundle) {
        onCreate(bundle);
    }

    public void destroy(Bundle bundle) {
        onDestroy(bundle);
    }

    protected abstract void onCreate(Bundle bundle);

    protected abstract void onDestroy(Bundle bundle);
}
