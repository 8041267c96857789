/*
 * Plain holder of one face record. Every field is set and read through its accessors with no
 * checks or logic, so fields not yet set keep the Java defaults: 0, false or null.
 */
package com.lordara.connect.v3.pojo;

/**
 * One face picture of a person stored on an NVR (a person has one per view type), with the local
 * thumbnail once downloaded.
 */
public class FaceInfo {
    private int faceId;
    private int viewType;
    private int type;
    private int len;
    private String fileName;
    private String name;
    /**
     * Null until a thumbnail path is set; nothing here checks that the file exists.
     */
    private String thumbPath;
    /**
     * Starts false; only setChecked changes it.
     */
    private boolean checked;

    public int getFaceId() { return faceId; }
    public void setFaceId(int faceId) { this.faceId = faceId; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getLen() { return len; }
    public void setLen(int len) { this.len = len; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
