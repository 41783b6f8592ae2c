/*
 * Holds the same four main-task values as NormalTaskBean: type, image URL, highest price and task
 * count. It has no item-type code and no MultiItemEntity link, so it cannot feed a multi-type list
 * by itself.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class NormalTaskBeanBean {

    /**
     * mainType : 主页类别
     * mainTaskimgurl : 主任务图片
     * mainHighestprice : 最高定价
     * mainTasknum : 主任务数量
     */

    private String mainType;
    private String mainTaskimgurl;
    /**
     * Int fields read 0 until set, so an unset highest price or task count cannot be told apart
     * from a real zero.
     */
    private int mainHighestprice;
    private int mainTasknum;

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
