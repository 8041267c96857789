/*
 * Same shape as StsTokenInfo, except that its list holds StsChannelInfoListV2 elements instead of
 * StsChannelInfoList.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class StsTokenInfoV2 {

    private List<StsChannelInfoListV2> list;

    public List<StsChannelInfoListV2> getList() {
        return list;
    }

    public void setList(List<StsChannelInfoListV2> list) {
        this.list = list;
    }

}
