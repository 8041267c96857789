/*
 * Carries one alarm record whose fields mirror the sample keys below, and turns two of them into
 * display text. stampToDate formats time as a date-time string, and turnTypeIntoCharacter maps the
 * type code to a label from a fixed table. Both read fields that must already be set.
 */
package com.lordara.connect.pojo.alert;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单条报警消息内容
 */

public class AlarmMessageInfo {

    /**
     * Fourteen code and label pairs: column 0 is compared with type and column 1 is returned. The
     * lookup loop's bound of 14 has to change with any pair added or removed.
     */
    private static final String[][] type_list = {{ "md" ,"移动侦测"},
            {"lv","视频丢失"},{ "vo" ,"视频遮挡"},{ "vm" ,"视频遮盖"},{ "nd" ,"找不到硬盘"},{ "de" ,"硬盘错误"},
            {"db","硬盘空间不足"},{ "re" ,"录像错误"},{ "ds" ,"门磁"},{ "ir" ,"红外"}
            ,{"sm","烟雾"},{ "vc" ,"声控"},{ "rc" ,"遥控器"},{ "bi" ,"人体红外"}};

    /**
     * type : ds
     * time : 1493256003
     * timestamp : 1493193600
     * eseeid : DEMO-000000-AAAAA
     * name : DVR-Test
     * channel : 3
     * attachurl :
     */

    private String type;
    private String time;
    private String timestamp;
    private String eseeid;
    private String name;
    private int channel;
    private String attachurl;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getEseeid() {
        return this.eseeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getAttachurl() {
        return this.attachurl;
    }

    /**
     * A new SimpleDateFormat is built on every call, so separate calls share no formatter. Output
     * uses the JVM default time zone and a 24-hour clock. For example, time "1493256003" is
     * formatted from 1493256003000 ms.
     */
    public  String stampToDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.parseLong throws NumberFormatException when time is null or not a plain integer;
        // the parsed value is in seconds and goes to Date as milliseconds.
        Date date= new Date(Long.parseLong(time) * 1000L);
        return sdf.format(date);
    }

    /**
     * Linear scan for the pair whose code equals type; for example, "ds" matches the ninth pair. A
     * null or unknown type yields "" and never throws, because equals is called on the table
     * entry.
     */
    public String turnTypeIntoCharacter(){
        for(int i=0;i<14;i++){
            String str = type_list[i][0];
            if(str.equals(type)){
                return  type_list[i][1];
            }
        }
        return "";
    }
}
