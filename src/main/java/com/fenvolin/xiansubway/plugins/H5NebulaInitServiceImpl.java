/*
 * Installs the app's providers into the Nebula H5 container when the service is created: an app
 * center preset provider and the ext config provider that answers config lookups by name. Nothing
 * is undone on destroy.
 */
package com.fenvolin.xiansubway.plugins;

import android.os.Bundle;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.fenvolin.xiansubway.util.LogUtil;
import com.mpaas.nebula.adapter.api.H5ExtConfigProvider;

public class H5NebulaInitServiceImpl extends H5NebulaInitService {

    private final static String TAG = "H5NebulaInitServiceImpl";

    @Override
    protected void onCreate(Bundle bundle) {
        LogUtil.info(TAG, "setProvider");
        H5Utils.setProvider(H5AppCenterPresetProvider.class.getName(), new H5AppCenterPresetProviderImpl());
        H5Utils.setProvider(H5ExtConfigProvider.class.getName(), new H5ExtConfigProviderImpl());
    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

}
