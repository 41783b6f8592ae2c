/*
 * Holds one image record as nineteen mutable fields, each exposed through a getter that returns
 * the field and a setter that assigns it unchanged. No method checks or derives anything, so
 * counts, sizes and prices are whatever the caller sets, and every field reads null until set
 * because all of them are reference types.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiImg {

    /**
     * Boxed Integer like the other counters below; arithmetic that unboxes a null counter throws
     * NullPointerException, so check for null before incrementing.
     */
    private Integer imgCollectionnum;
    /**
     * Both Date fields keep and return the caller's object rather than a copy, so mutating a
     * returned Date changes this record.
     */
    private Date imgCreattime;
    /**
     * The three category fields are independent strings; nothing here ties the second or third to
     * the first.
     */
    private String imgFirstcategory;
    /**
     * Height and width are boxed and unchecked, so zero, negative and null values all pass
     * through; code that divides by width, for example to get an aspect ratio, must guard against
     * both null and zero.
     */
    private Integer imgHeight;
    private String imgId;
    private String imgImgurl;
    /**
     * Held as a String rather than a Boolean, so its meaning depends on the text values that
     * callers store.
     */
    private String imgIsvalid;
    private String imgName;
    private Integer imgNowprice;
    private String imgOwner;
    private String imgReviewer;
    private Date imgReviewtime;
    private Integer imgSalenum;
    private String imgSecondcategory;
    private Integer imgSharenum;
    private Integer imgStarnum;
    private String imgThirdcategory;
    /**
     * A separate Integer from imgWidth and imgHeight, with no link to either in this class.
     */
    private Integer imgWeight;
    private Integer imgWidth;

    public Integer getImgCollectionnum() {
        return imgCollectionnum;
    }

    public Date getImgCreattime() {
        return imgCreattime;
    }

    public String getImgFirstcategory() {
        return imgFirstcategory;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgImgurl() {
        return imgImgurl;
    }

    public String getImgIsvalid() {
        return imgIsvalid;
    }

    public String getImgName() {
        return imgName;
    }

    public Integer getImgNowprice() {
        return imgNowprice;
    }

    public String getImgOwner() {
        return imgOwner;
    }

    public String getImgReviewer() {
        return imgReviewer;
    }

    public Date getImgReviewtime() {
        return imgReviewtime;
    }

    public Integer getImgSalenum() {
        return imgSalenum;
    }

    public String getImgSecondcategory() {
        return imgSecondcategory;
    }

    public Integer getImgSharenum() {
        return imgSharenum;
    }

    public Integer getImgStarnum() {
        return imgStarnum;
    }

    public String getImgThirdcategory() {
        return imgThirdcategory;
    }

    public Integer getImgWeight() {
        return imgWeight;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public void setImgCollectionnum(Integer imgCollectionnum) {
        this.imgCollectionnum = imgCollectionnum;
    }

    public void setImgCreattime(Date imgCreattime) {
        this.imgCreattime = imgCreattime;
    }

    public void setImgFirstcategory(String imgFirstcategory) {
        this.imgFirstcategory = imgFirstcategory;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgImgurl(String imgImgurl) {
        this.imgImgurl = imgImgurl;
    }

    public void setImgIsvalid(String imgIsvalid) {
        this.imgIsvalid = imgIsvalid;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgNowprice(Integer imgNowprice) {
        this.imgNowprice = imgNowprice;
    }

    public void setImgOwner(String imgOwner) {
        this.imgOwner = imgOwner;
    }

    public void setImgReviewer(String imgReviewer) {
        this.imgReviewer = imgReviewer;
    }

    public void setImgReviewtime(Date imgReviewtime) {
        this.imgReviewtime = imgReviewtime;
    }

    public void setImgSalenum(Integer imgSalenum) {
        this.imgSalenum = imgSalenum;
    }

    public void setImgSecondcategory(String imgSecondcategory) {
        this.imgSecondcategory = imgSecondcategory;
    }

    public void setImgSharenum(Integer imgSharenum) {
        this.imgSharenum = imgSharenum;
    }

    public void setImgStarnum(Integer imgStarnum) {
        this.imgStarnum = imgStarnum;
    }

    public void setImgThirdcategory(String imgThirdcategory) {
        this.imgThirdcategory = imgThirdcategory;
    }

    public void setImgWeight(Integer imgWeight) {
        this.imgWeight = imgWeight;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }
}
