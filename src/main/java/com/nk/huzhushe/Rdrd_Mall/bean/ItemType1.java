package com.nk.huzhushe.Rdrd_Mall.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 1 of the expandable list: a title whose day rows (ItemType2) open below it. The item type
 * is always 1.
 */
public class ItemType1 extends AbstractExpandableItem<ItemType2> implements MultiItemEntity {
    private String title;

    public ItemType1(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
