/*
 * Holds one local file's path and date, with its own check and editMode flags, which are kept
 * apart from its group's flags. titleName has no setter here, so this class gives no way to fill
 * it.
 */
package com.lordara.connect.pojo.localreource;

/**
 * One local photo or video file within a date group.
 */
public class MyLocalInfo_ {

    private String date;
    private String filePath;
    private String titleName;
    private boolean check;
    private boolean editMode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
