package com.fenvolin.xiansubway.plugins;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

/**
 * The H5 container's preset offline apps: this app presets none.
 */
public class H5AppCenterPresetProviderImpl implements H5AppCenterPresetProvider {
}
