/*
 * Holds one main-task entry for a multi-type list: a layout code plus the task type, image URL,
 * highest price and task count. A multi-type adapter reads getItemType to choose between the two
 * layouts named by the constants.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NormalTaskBean implements MultiItemEntity {
    //Item类型：1 代表第二类Item，0 代表第一类Item
    private int itemType;
    //主任务类型
   private String mainType;
   //主任务图片
   private String mainTaskimgurl;
   //主任务最高定价
   private  int mainHighestprice;
   //主任务数量
    private  int mainTasknum;

    /**
     * 0 marks the first kind of item and 1 the second. An instance whose setItemType is never
     * called keeps the int default 0 and so counts as ITEM_TYPE_FOUR.
     */
    public static final int ITEM_TYPE_FOUR = 0;
    public static final int ITEM_TYPE_TWO  = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMainHighestprice() {
        return mainHighestprice;
    }

    public String getMainTaskimgurl() {
        return mainTaskimgurl;
    }

    public int getMainTasknum() {
        return mainTasknum;
    }

    public String getMainType() {
        return mainType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMainHighestprice(int mainHighestprice) {
        this.mainHighestprice = mainHighestprice;
    }

    public void setMainTaskimgurl(String mainTaskimgurl) {
        this.mainTaskimgurl = mainTaskimgurl;
    }

    public void setMainTasknum(int mainTasknum) {
        this.mainTasknum = mainTasknum;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }
}
