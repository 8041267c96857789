package com.lordara.connect.pojo.cloud;

import java.util.List;

/**
 * One entry of the temporary STS answer: the storage channels and the record types.
 */
public class StsChannelInfoListV2 {

    private List<StsChannelInfo> cycle;
    private List<Integer> type;

    public List<StsChannelInfo> getCycle() {
        return cycle;
    }

    public List<Integer> getType() {
        return type;
    }

}
