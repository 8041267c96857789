/*
 * Top of the token reply: a list of StsChannelInfoList, each holding StsChannelInfo, so
 * credentials sit two lists deep.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class StsTokenInfo {

    private List<StsChannelInfoList> list;

    public List<StsChannelInfoList> getList() {
        return list;
    }

    public void setList(List<StsChannelInfoList> list) {
        this.list = list;
    }
}
