/*
 * Groups local files under one date string, with the group's own check and editMode flags. Setting
 * the group's flags changes nothing on the items in itemList, so code that selects a whole day
 * must also update each item.
 */
package com.lordara.connect.pojo.localreource;

import java.util.List;

/**
 * One date group of local photos or videos.
 */
public class MyLocalInfo {

    private String date;
    /**
     * Null until setItemList is called.
     */
    private List<MyLocalInfo_> itemList;
    private boolean check;
    private boolean editMode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<MyLocalInfo_> getItemList() {
        return itemList;
    }

    public void setItemList(List<MyLocalInfo_> itemList) {
        this.itemList = itemList;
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
