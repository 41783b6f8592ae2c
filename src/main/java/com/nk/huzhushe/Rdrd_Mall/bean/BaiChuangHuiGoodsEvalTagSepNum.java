/*
 * Holds a count for one evaluation tag on one item: goodsid and goodsevaltag identify the pair,
 * and goodsevaltagnum holds its number. It has plain getters and setters with no checks.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiGoodsEvalTagSepNum {
    private String goodsid;
    private String goodsevaltag;
    private Integer goodsevaltagnum;
    
    public String getGoodsevaltag() {
        return goodsevaltag;
    }
    public Integer getGoodsevaltagnum() {
        return goodsevaltagnum;
    }
    
    public String getGoodsid() {
        return goodsid;
    }
    public void setGoodsevaltag(String goodsevaltag) {
        this.goodsevaltag = goodsevaltag;
    }
    public void setGoodsevaltagnum(Integer goodsevaltagnum) {
        this.goodsevaltagnum = goodsevaltagnum;
    }
    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
