/*
 * Combines one bargain entry with the item it concerns, so a single object can show both. The
 * bargain side is the target item id, start time, price, bargaining user and type. The item side
 * is its name, price, id and cover image link. The class has plain fields with getters and setters
 * and performs no arithmetic or checks.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiGoodsBargain {
    /**
     * bargainGoodsid and goodsId are separate fields, and nothing makes them equal, so values
     * filled from different sources can disagree.
     */
    private String bargainGoodsid; // 参加砍价的商品ID
    private Date bargainStarttime; // 砍价开始时间
    /**
     * bargainPrice and goodsPrice are both Integer and unrelated inside this class; it never
     * compares or subtracts them.
     */
    private Integer bargainPrice; // 砍价价格
    private String bargainUser; // 参加砍价活动的用户
    /**
     * The bargain type is an unrestricted Integer that is null until set.
     */
    private Integer bargainType; // 砍价类型
    private Integer goodsPrice; // 商品价格
    private String goodsName; // 商品名称
    private String goodsId; // 商品ID
    private String goodsTitleimgurl; // 商品首图链接
    
    public String getBargainGoodsid() {
        return bargainGoodsid;
    }
    public Integer getBargainPrice() {
        return bargainPrice;
    }
    public Date getBargainStarttime() {
        return bargainStarttime;
    }
    public Integer getBargainType() {
        return bargainType;
    }
    public String getBargainUser() {
        return bargainUser;
    }
    public String getGoodsId() {
        return goodsId;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public Integer getGoodsPrice() {
        return goodsPrice;
    }
    public String getGoodsTitleimgurl() {
        return goodsTitleimgurl;
    }
    public void setBargainGoodsid(String bargainGoodsid) {
        this.bargainGoodsid = bargainGoodsid;
    }
    public void setBargainPrice(Integer bargainPrice) {
        this.bargainPrice = bargainPrice;
    }
    public void setBargainStarttime(Date bargainStarttime) {
        this.bargainStarttime = bargainStarttime;
    }
    public void setBargainType(Integer bargainType) {
        this.bargainType = bargainType;
    }
    public void setBargainUser(String bargainUser) {
        this.bargainUser = bargainUser;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setGoodsPrice(Integer goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
    public void setGoodsTitleimgurl(String goodsTitleimgurl) {
        this.goodsTitleimgurl = goodsTitleimgurl;
    }
    
}
