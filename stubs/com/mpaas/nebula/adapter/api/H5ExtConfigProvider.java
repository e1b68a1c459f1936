// Stand-in for mPaaS Nebula's config provider type (mPaaS is not served).
package com.mpaas.nebula.adapter.api;

public interface H5ExtConfigProvider {
    String getConfig(String configName);
}
