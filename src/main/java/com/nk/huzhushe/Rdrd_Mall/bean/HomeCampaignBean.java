package com.nk.huzhushe.Rdrd_Mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A grid cell of the menus and campaigns: id holds a resource id (an icon, or the icon-font
 * string), title the text under it. The item type reads 0 until setItemType runs.
 */
public class HomeCampaignBean implements MultiItemEntity {
    private int itemType;
    private int id;
    private String title;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
