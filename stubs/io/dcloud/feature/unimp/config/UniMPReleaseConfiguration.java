// Stand-in for DCloud's uni-app mini-program SDK (not served): where the wgt to release lies.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
