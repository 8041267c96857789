// Stand-in for the maker's SDK connection registry: drops a device's connection on the stand-in connector.
package com.app.jagles.video;

public class ConnectManager {
    private static final ConnectManager INSTANCE = new ConnectManager();

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    public void removeConnect(String tag) {
        GLVideoConnect.getInstance().DisConnect(tag, 0);
    }
}
