/*
 * Plain holder for one settings row. The accessors only read and write fields, and which fields a
 * row uses depends on its type.
 */
package com.lordara.connect.v3.pojo;

/**
 * One row of the NVR settings list. type: 0 group header, 1 plain item, 2 checkable item,
 * 3 switch item; groupEnd marks the last row of a group.
 */
public class NVRSettingItemInfo {
    /**
     * Defaults to 0, so a row whose type is never set counts as a group header.
     */
    private int type;
    private String groupName;
    /**
     * Defaults to false, so only rows explicitly marked end a group.
     */
    private boolean groupEnd;
    private String field;
    private String value;
    /**
     * Stored as given; nothing here ties clickable or checked to the row's type.
     */
    private boolean clickable;
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isGroupEnd() {
        return groupEnd;
    }

    public void setGroupEnd(boolean groupEnd) {
        this.groupEnd = groupEnd;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
