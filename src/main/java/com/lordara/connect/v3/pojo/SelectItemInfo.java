/*
 * Pairs an item name with a selected flag for a list of choices; the flag starts false and the
 * name null until set.
 */
package com.lordara.connect.v3.pojo;

public class SelectItemInfo {
    private String itemName;
    private boolean mIsSelected;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
