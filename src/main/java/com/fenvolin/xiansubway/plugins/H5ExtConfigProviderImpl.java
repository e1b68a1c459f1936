/*
 * Answers container config lookups by name, matched case-insensitively: h5_shouldverifyapp gets
 * "NO", h5_ucApolloConfig gets a fixed JSON string, and any other name, null included, gets null.
 */
package com.fenvolin.xiansubway.plugins;

import com.mpaas.nebula.adapter.api.H5ExtConfigProvider;

public class H5ExtConfigProviderImpl implements H5ExtConfigProvider {

    @Override
    public String getConfig(String configName) {
        if ("h5_shouldverifyapp".equalsIgnoreCase(configName)) {
            return "NO";
        }
        if ("h5_ucApolloConfig".equalsIgnoreCase(configName)) {
            return "{\"useApollo\":\"YES\", \"downloadUrl\":\"http://app-files.example/inner_upload_file_1553078911446.zip\",\"webAudioDisableDefaultDecoder\":\"NO\"}";
        }
        return null;
    }
}
