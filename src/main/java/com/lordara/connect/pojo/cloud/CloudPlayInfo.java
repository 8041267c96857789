/*
 * Holds the list of video name strings from a reply; the list is null until setVideoname is
 * called.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class CloudPlayInfo {
    private List<String> videoname;

    public List<String> getVideoname() {
        return videoname;
    }

    public void setVideoname(List<String> videoname) {
        this.videoname = videoname;
    }
}
