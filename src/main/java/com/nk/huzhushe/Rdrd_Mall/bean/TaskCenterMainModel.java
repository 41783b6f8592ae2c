/*
 * Holder for the values supplied when a main task is set up: nine private fields with plain
 * get/set pairs. Counts and unit price are primitive ints that read 0 until set, while text fields
 * read null. Unlike TaskCenterMain, no setter trims its input, so " x " keeps its spaces.
 * mainBidding has no matching field in TaskCenterMain.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class TaskCenterMainModel {
    private String mainImgurl;

    private String mainTitle;

    private String mainIntroduction;

    private String mainTasklink;

    /**
     * Primitive int: an absent value reads as 0, and passing a null Integer to the setter throws
     * NullPointerException on unboxing.
     */
    private int mainTasknum;

    private int mainTaskfrequency;

    private String mainType;

    private int mainTaskunitprice;

    private String mainBidding;

    public String getMainImgurl() {
        return mainImgurl;
    }

    public void setMainImgurl(String mainImgurl) {
        this.mainImgurl = mainImgurl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMainIntroduction() {
        return mainIntroduction;
    }

    public void setMainIntroduction(String mainIntroduction) {
        this.mainIntroduction = mainIntroduction;
    }

    public String getMainTasklink() {
        return mainTasklink;
    }

    public void setMainTasklink(String mainTasklink) {
        this.mainTasklink = mainTasklink;
    }

    public int getMainTasknum() {
        return mainTasknum;
    }

    public void setMainTasknum(int mainTasknum) {
        this.mainTasknum = mainTasknum;
    }

    public int getMainTaskfrequency() {
        return mainTaskfrequency;
    }

    public void setMainTaskfrequency(int mainTaskfrequency) {
        this.mainTaskfrequency = mainTaskfrequency;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public int getMainTaskunitprice() {
        return mainTaskunitprice;
    }

    public void setMainTaskunitprice(int mainTaskunitprice) {
        this.mainTaskunitprice = mainTaskunitprice;
    }

    public String getMainBidding() {
        return mainBidding;
    }

    public void setMainBidding(String mainBidding) {
        this.mainBidding = mainBidding;
    }
}
