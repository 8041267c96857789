package com.lordara.connect.network.config;

import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

/**
 * Base of the oldest version's API server: the same API family as VRCamOpenApi.
 */
public class OpenApiManager {

    private static final String HOST = "https://openapi.vendor.example";

    public static String getHostName() {
        return VRCamOpenApi.redirect(HOST);
    }

    public static String getAPPBundle() {
        return VRCamOpenApi.getAPPBundle();
    }

}
