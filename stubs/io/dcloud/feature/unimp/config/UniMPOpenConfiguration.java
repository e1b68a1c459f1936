// Stand-in for DCloud's uni-app mini-program SDK (not served): how a mini program is opened.
package io.dcloud.feature.unimp.config;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public Class<? extends IDCUniMPAppSplashView> splashClass;
    public String redirectPath;
    public JSONObject extraData;
}
