// Stand-in for mPaaS Nebula's extra configuration provider contract (not served).
package com.mpaas.nebula.adapter.api;

public interface H5ExtConfigProvider {
    String getConfig(String configName);
}
