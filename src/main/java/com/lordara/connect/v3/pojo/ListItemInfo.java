package com.lordara.connect.v3.pojo;

/**
 * One row of a bottom list dialog: an icon resource and a name.
 */
public class ListItemInfo {
    private int iconResId;
    private String itemName;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
