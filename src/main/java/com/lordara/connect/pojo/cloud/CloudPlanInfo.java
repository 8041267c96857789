package com.lordara.connect.pojo.cloud;

/**
 * A row of the cloud plan list: a title or one goods entry.
 */
public class CloudPlanInfo {

    public enum ItemType {
        Title, Content
    }

    private ItemType itemType;
    private CloudGoodsInfo.ListBean listBean;

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public CloudGoodsInfo.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(CloudGoodsInfo.ListBean listBean) {
        this.listBean = listBean;
    }

}
