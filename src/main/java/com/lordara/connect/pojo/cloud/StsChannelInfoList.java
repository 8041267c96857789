/*
 * Groups StsChannelInfo entries in its channel list, which stays null until setChannel is called.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class StsChannelInfoList {

    private List<StsChannelInfo> channel;

    public List<StsChannelInfo> getChannel() {
        return channel;
    }

    public void setChannel(List<StsChannelInfo> channel) {
        this.channel = channel;
    }
}
