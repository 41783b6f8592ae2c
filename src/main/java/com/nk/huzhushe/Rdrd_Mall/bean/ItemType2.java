package com.nk.huzhushe.Rdrd_Mall.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 2 of the expandable list: one day (month 1-based) with the count of invitees registered
 * on it; the invitees (ItemType3) open below it. The item type is always 2.
 */
public class ItemType2 extends AbstractExpandableItem<ItemType3> implements MultiItemEntity {
    private int year;
    private int month;
    private int day;
    private String avitenum;

    public ItemType2(int year, int month, int day, String avitenum) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.avitenum = avitenum;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getAvitenum() {
        return avitenum;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
