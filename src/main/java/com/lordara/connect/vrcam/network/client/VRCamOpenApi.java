package com.lordara.connect.vrcam.network.client;

import java.util.Locale;

/**
 * Bases of the app's servers. Every server address of the app passes through {@link #redirect}:
 * when the system property "api.host" is set (e.g. http://127.0.0.1:8080) the address goes to that
 * host instead, with the original host name kept as the first path segment.
 */
public class VRCamOpenApi {

    public static final String HOST_SETTING = "api.host";

    private static final String HOST = "https://api.vendor.example";

    private static final String WECHAT_HOST = "https://api.weixin.qq.com/sns";

    private static final String APP_BUNDLE = "cj9yoj0Td3cRe3kOdjgTcj8R";

    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static String getAppUpdate = redirect("https://update.vendor.example/app/update");

    /** "https://a.example/x?y" becomes "<api.host>/a.example/x?y" when the setting is set. */
    public static String redirect(String url) {
        String host = System.getProperty(HOST_SETTING);
        int start = url == null ? -1 : url.indexOf("://");
        if (host == null || host.isEmpty() || start < 0) {
            return url;
        }
        return host + "/" + url.substring(start + 3);
    }

    public static String getHostName() {
        return redirect(HOST);
    }

    public static String getWeChatHost() {
        return redirect(WECHAT_HOST);
    }

    public static String getAPPBundle() {
        return APP_BUNDLE;
    }

    public static String getClientSecuret() {
        return CLIENT_SECRET;
    }

    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

}
