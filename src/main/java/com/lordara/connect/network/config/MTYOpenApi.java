package com.lordara.connect.network.config;

import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

/**
 * Base of the MTY account and device server.
 */
public class MTYOpenApi {

    private static final String HOST = "https://mty.vendor.example";

    public static String getHostName() {
        return VRCamOpenApi.redirect(HOST);
    }

}
