/*
 * Pairs a goodsid string with a goodsrights string; both start null, and the setters store
 * whatever they are given.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiGoodsRights {
    private String goodsid;

    private String goodsrights;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsrights() {
        return goodsrights;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsrights(String goodsrights) {
        this.goodsrights = goodsrights;
    }
}
