/*
 * Records a single bargain action: which user cut which item, when, by how much, with a message
 * and the user's head image. bargainId identifies the record, while bargainGoodsid and bargainUser
 * tie it to an item and a user.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

/**
 * 商品的一条砍价记录
 */
public class BaiChuangHuiGoodsBargainDetail {
    private String bargainId; // 砍价记录ID
    private String bargainGoodsid; // 所要砍的商品
    private String bargainUser; // 砍价用户
    /**
     * The Date reference is stored and returned without copying, so changing it outside this
     * object also changes this record's time.
     */
    private Date bargainTime; // 本次砍价时间
    /**
     * An unbounded Integer; this class neither sums records nor checks the amount against any item
     * price.
     */
    private Integer bargainPrice; // 本次砍掉的金额
    private String bargainContent; // 本次砍价留言内容
    private String bargainUserheadimg; // 本次砍价用户的头像
    
    public String getBargainContent() {
        return bargainContent;
    }
    public String getBargainGoodsid() {
        return bargainGoodsid;
    }
    public String getBargainId() {
        return bargainId;
    }
    public Integer getBargainPrice() {
        return bargainPrice;
    }
    public Date getBargainTime() {
        return bargainTime;
    }
    public String getBargainUser() {
        return bargainUser;
    }
    public String getBargainUserheadimg() {
        return bargainUserheadimg;
    }
    public void setBargainContent(String bargainContent) {
        this.bargainContent = bargainContent;
    }
    public void setBargainGoodsid(String bargainGoodsid) {
        this.bargainGoodsid = bargainGoodsid;
    }
    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }
    public void setBargainPrice(Integer bargainPrice) {
        this.bargainPrice = bargainPrice;
    }
    public void setBargainTime(Date bargainTime) {
        this.bargainTime = bargainTime;
    }
    public void setBargainUser(String bargainUser) {
        this.bargainUser = bargainUser;
    }
    public void setBargainUserheadimg(String bargainUserheadimg) {
        this.bargainUserheadimg = bargainUserheadimg;
    }
 
}
