/*
 * Holds one event's times, channel and type, along with mutable playback, thumbnail, face and
 * backup-progress state for that event. Setting the cloud name also derives the thumbnail name.
 * getBackupRate returns how much backupSize has grown since its previous call, so backups are
 * polled: set backupSize, then call getBackupRate once per tick. The class is Serializable, and
 * every field is a primitive, String or enum, so an instance can be written as it stands.
 */
package com.lordara.connect.v3.pojo;

import java.io.Serializable;

public class EventsInfo implements Serializable{
    public static final int TYPE_EVENTS = 0;

    /**
     * 用于区分足迹
     */
    public static final int TYPE_FOOT = 2;

    private boolean isDoingBackup = false;//是否正在备份中
    private int backupProgress = 0;//当前的进度数
    private long backupSize = 0;//已备份的大小
    /**
     * Only getBackupRate moves this baseline, and nothing resets it. It starts at 0, so the first
     * call returns the whole backupSize.
     */
    private long lastBackupSize = 0;//上一次检测已备份的大小

    /**
     * -1 marks that no play start has been set. setStartPlayTime overwrites it, and nothing here
     * restores -1.
     */
    private long startPlayTime = -1;//记录视频播放启动时间
    /**
     * Starts as an empty string, so getFaceName returns null only after setFaceName(null).
     */
    private String faceName = "";//该事件中人脸名字

    public String getCloudName() {
        return cloudName;
    }

    /**
     * Stores cloudName before deriving thumbName, so a null argument is stored and then replace
     * throws NullPointerException, leaving the old thumbName in place. Both replacements hit every
     * occurrence: "rec/m3u8/a.m3u8" becomes "rec/pic/a.jpg".
     */
    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
        //由m3u8路径推导出缩略图路径
        thumbName = cloudName.replace("/m3u8/", "/pic/").replace(".m3u8", ".jpg");
    }

    /**
     * thumbName has no setter, so it stays null until setCloudName succeeds.
     */
    public String getThumbName() {
        return thumbName;
    }

    private String cloudName;
    private String thumbName;
    private EventFromType fromType;
    private String filePath;
    /**
     * realStartTime and realEndTime are ints, while startTime and endTime are longs. The two pairs
     * are separate values and are never converted into each other.
     */
    private int realStartTime;

    public EventFromType getFromType() {
        return fromType;
    }

    public void setFromType(EventFromType fromType) {
        this.fromType = fromType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(int realStartTime) {
        this.realStartTime = realStartTime;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isDoingBackup() {
        return isDoingBackup;
    }

    public void setDoingBackup(boolean doingBackup) {
        isDoingBackup = doingBackup;
    }

    /**
     * True for any cloud recording, or when the real end time is strictly after the real start.
     * Both default to 0, so a non-cloud event returns false until the times are set. With
     * realStartTime 100 and realEndTime 100, it is false unless the event is from the cloud.
     */
    public boolean isSupportBackupProgressIndicate() {
        return realEndTime > realStartTime || fromType == EventFromType.Cloud_RECORDINGS;
    }

    public int getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(int realEndTime) {
        this.realEndTime = realEndTime;
    }

    public int getBackupProgress() {
        return backupProgress;
    }

    public void setBackupProgress(int backupProgress) {
        this.backupProgress = backupProgress;
    }

    public long getBackupSize() {
        return backupSize;
    }

    public void setBackupSize(long backupSize) {
        this.backupSize = backupSize;
    }

    /**
     * Has a side effect: each call moves the baseline up to backupSize, so a second call with no
     * new data returns 0. For example, sizes of 500 and then 800 give 500 and then 300. If
     * backupSize drops from 800 to 100, the difference of -700 is clamped to 0 and the baseline
     * becomes 100.
     */
    public long getBackupRate() {
        long backupRate = (backupSize - lastBackupSize);
        lastBackupSize = backupSize;
        return backupRate < 0 ? 0 : backupRate;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public void setDurationDescription(String durationDescription) {
        this.durationDescription = durationDescription;
    }

    public String getFaceThumb() {
        return faceThumb;
    }

    public void setFaceThumb(String faceThumb) {
        this.faceThumb = faceThumb;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isNoNeed2RequestThumb() {
        return noNeed2RequestThumb;
    }

    public void setNoNeed2RequestThumb(boolean noNeed2RequestThumb) {
        this.noNeed2RequestThumb = noNeed2RequestThumb;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    private int itemType;
    private int channel;
    private long startTime;
    private long endTime;
    private int type;
    private String timeDescription;
    private String durationDescription;
    private int realEndTime;//实际的结束时间
    private boolean paused;//暂停
    private boolean playing;//选中播放的动画显示
    private boolean noNeed2RequestThumb;//不需要再请求缩略图

    /**
     * 人脸缩略图
     */
    private String faceThumb;
    private int faceId;
    private String thumbPath;
    private int playDuration;//正在播放的视频已播放的时间
    private boolean isLoading;

}
