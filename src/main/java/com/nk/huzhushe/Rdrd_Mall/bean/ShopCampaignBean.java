/*
 * Supplies one row of a multi-type list for the BaseRecyclerViewAdapterHelper library. getItemType
 * reports the int the row was built or set with, normally ITEM_TYPE_LEFT or ITEM_TYPE_RIGHT, so
 * the adapter can choose a layout. The row also carries a title and three ShopGoods slots.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopCampaignBean implements MultiItemEntity{
    public static final int ITEM_TYPE_LEFT = 0;
    public static final int ITEM_TYPE_RIGHT = 1;

    /**
     * This defaults to 0, which equals ITEM_TYPE_LEFT, when the no-argument constructor is used
     * and setItemType is never called.
     */
    private int itemType;

    /**
     * Any of the three goods slots may be null, and no getter substitutes a default.
     */
    private ShopGoods cpOne;
    private ShopGoods cpTwo;
    private ShopGoods cpThree;

    private String title;


    public ShopCampaignBean(int itemType) {
        this.itemType = itemType;
    }

    public ShopGoods getCpOne() {
        return cpOne;
    }

    public ShopGoods getCpThree() {
        return cpThree;
    }

    public ShopGoods getCpTwo() {
        return cpTwo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setCpOne(ShopGoods cpOne) {
        this.cpOne = cpOne;
    }

    public void setCpThree(ShopGoods cpThree) {
        this.cpThree = cpThree;
    }

    public void setCpTwo(ShopGoods cpTwo) {
        this.cpTwo = cpTwo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShopCampaignBean() {

    }

}
