/*
 * Serializable record of one entry's identifiers, mode flags, counters and cache path, filled and
 * read through plain getters and setters. No value is checked or derived: each getter returns
 * exactly what was last set, or 0 or null if nothing was. No serialVersionUID is declared, so Java
 * computes one from the class shape. Adding, removing or retyping a field therefore makes
 * instances serialized earlier unreadable.
 */
package com.lordara.connect.vrcam.pojo;

import java.io.Serializable;

public class DemosDeviceInfo implements Serializable {
    private int channelid;
    private String connectTag;
    private int ddns_mode;
    private int demo_mode;

    private String desc;
    private int devicetype;
    private String eseeid;

    /**
     * Kept as a long while praisecount is an int, so only this counter can hold values above
     * 2,147,483,647.
     */
    private long playcount;
    private int praisecount;
    private int shareid;
    private int status;
    private String verify;

    /**
     * Serialized like the other fields. The path string is stored as given, with no existence or
     * format check.
     */
    private String deviceCachePath;

    public String getDeviceCachePath() {
        return deviceCachePath;
    }

    public void setDeviceCachePath(String deviceCachePath) {
        this.deviceCachePath = deviceCachePath;
    }

    public String getConnectTag() {
        return connectTag;
    }

    public void setConnectTag(String connectTag) {
        this.connectTag = connectTag;
    }


    public int getShareid() {
        return shareid;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }


    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getDdns_mode() {
        return ddns_mode;
    }

    public void setDdns_mode(int ddns_mode) {
        this.ddns_mode = ddns_mode;
    }

    public int getDemo_mode() {
        return demo_mode;
    }

    public void setDemo_mode(int demo_mode) {
        this.demo_mode = demo_mode;
    }


    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public long getPlaycount() {
        return playcount;
    }

    public void setPlaycount(long playcount) {
        this.playcount = playcount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
