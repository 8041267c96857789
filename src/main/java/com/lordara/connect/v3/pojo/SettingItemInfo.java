/*
 * Describes one row of a settings list: a title and content, a row type, a switch state, a
 * clickable flag and three colour ints. Only state is kept here; the consumer decides how each
 * type and colour is drawn.
 */
package com.lordara.connect.v3.pojo;

public class SettingItemInfo {

    /**
     * Row types are stored in mItemType. setItemType accepts any int, so a value other than these
     * three is kept as given.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_LINE = 2;

    private String mTitle;
    private String mContent;

    private boolean mIsSwitchEnable;

    /**
     * Rows start clickable and of type TYPE_NORMAL. The three colours start at 0 and the switch
     * starts off until set.
     */
    private boolean mIsClickable = true;
    private int mItemType = TYPE_NORMAL;

    private int mItemBackgroundColor;
    private int mItemTitleColor;
    private int mItemContentColor;

    public boolean isClickable() {
        return mIsClickable;
    }

    /**
     * The setter names differ from the getters: setClickStatus pairs with isClickable and
     * setSwitchStatus with isSwitchEnable, so look for them by these names.
     */
    public void setClickStatus(boolean clickable) {
        mIsClickable = clickable;
    }

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public boolean isSwitchEnable() {
        return mIsSwitchEnable;
    }

    public void setSwitchStatus(boolean switchEnable) {
        mIsSwitchEnable = switchEnable;
    }

    public int getItemBackgroundColor() {
        return mItemBackgroundColor;
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        mItemBackgroundColor = itemBackgroundColor;
    }

    public int getItemTitleColor() {
        return mItemTitleColor;
    }

    public void setItemTitleColor(int itemTitleColor) {
        mItemTitleColor = itemTitleColor;
    }

    public int getItemContentColor() {
        return mItemContentColor;
    }

    public void setItemContentColor(int itemContentColor) {
        mItemContentColor = itemContentColor;
    }
}
