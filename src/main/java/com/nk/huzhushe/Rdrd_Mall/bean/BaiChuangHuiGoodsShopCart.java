/*
 * Holds one cart row as ten mutable fields with plain getters and setters, and is the base that
 * BaiChuangHuiGoodsShopCartLocal extends. Every field is a reference type, so each reads null
 * until set, and no setter validates its argument.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiGoodsShopCart {
    private String goodsActivity;
    /**
     * This boxed count is separate from the subclass's primitive count; neither class copies one
     * into the other, so each caller must choose which one it reads.
     */
    private Integer goodsCount;
    private String goodsId;
    private String goodsName;
    private Integer goodsNowprice;
    private String goodsRights;
    private String goodsTitleimgurl;
    /**
     * Integer type code, accepted without a range check and null until setGoodsType runs.
     */
    private Integer goodsType;
    /**
     * Row id distinct from goodsId; nothing here stops one goods id from appearing in several
     * rows.
     */
    private String shopcartId;
    private String userAccount;

    public String getGoodsActivity() {
        return goodsActivity;
    }

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsNowprice() {
        return goodsNowprice;
    }

    public String getGoodsRights() {
        return goodsRights;
    }

    public String getGoodsTitleimgurl() {
        return goodsTitleimgurl;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public String getShopcartId() {
        return shopcartId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setGoodsActivity(String goodsActivity) {
        this.goodsActivity = goodsActivity;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNowprice(Integer goodsNowprice) {
        this.goodsNowprice = goodsNowprice;
    }

    public void setGoodsRights(String goodsRights) {
        this.goodsRights = goodsRights;
    }

    public void setGoodsTitleimgurl(String goodsTitleimgurl) {
        this.goodsTitleimgurl = goodsTitleimgurl;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setShopcartId(String shopcartId) {
        this.shopcartId = shopcartId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
