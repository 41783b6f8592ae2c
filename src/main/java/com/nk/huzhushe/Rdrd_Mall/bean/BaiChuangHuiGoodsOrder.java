/*
 * Holds one order record as plain mutable state: twenty-two private fields, each read through a
 * getter and replaced through a setter that assigns the argument as given. No method checks,
 * converts or links fields, so callers own consistency, for example that goodsId and goodsName
 * describe the same item or that the dates follow any order. Every field is a reference type, so
 * each getter returns null until its matching setter has run.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiGoodsOrder {
    /**
     * A String id held on its own; the recipient name, phone and address strings further down are
     * separate fields, and no setter keeps them in step with it.
     */
    private String addressId;
    private String goodsActivity;
    /**
     * Boxed Integer, so null means never set; unboxing it into an int, for example in goodsCount *
     * goodsNowprice, throws NullPointerException while either one is null.
     */
    private Integer goodsCount;
    private String goodsId;
    private String goodsName;
    private Integer goodsNowprice;
    private String goodsOwner;
    private String goodsRights;
    private String goodsTitleimgurl;
    private String logisticsCompany;
    private String logisticsId;
    private String orderBigAddress;
    /**
     * The four Date fields keep the very object passed to their setters, and their getters return
     * that same object, so mutating a Date obtained here changes this order too.
     */
    private Date orderCommentDate;
    private Date orderDelevDate;
    /**
     * A String id, so ids compare and sort as text rather than as numbers.
     */
    private String orderId;
    private Date orderRecDate;
    private String orderRecName;
    private String orderRecPhone;
    private String orderSmallAddress;
    /**
     * Integer code with no range check; setOrderType accepts any value, null included.
     */
    private Integer orderType;
    /**
     * Spelled with a lower-case d, so JavaBeans-style introspection sees the property as
     * orderdate, not orderDate.
     */
    private Date orderdate;
    private String userAccount;

    public String getAddressId() {
        return addressId;
    }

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

    public String getGoodsOwner() {
        return goodsOwner;
    }

    public String getGoodsRights() {
        return goodsRights;
    }

    public String getGoodsTitleimgurl() {
        return goodsTitleimgurl;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getOrderBigAddress() {
        return orderBigAddress;
    }

    public Date getOrderCommentDate() {
        return orderCommentDate;
    }

    public Date getOrderDelevDate() {
        return orderDelevDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public Date getOrderRecDate() {
        return orderRecDate;
    }

    public String getOrderRecName() {
        return orderRecName;
    }

    public String getOrderRecPhone() {
        return orderRecPhone;
    }

    public String getOrderSmallAddress() {
        return orderSmallAddress;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Date getOrderdate() {
        return orderdate;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public void setGoodsOwner(String goodsOwner) {
        this.goodsOwner = goodsOwner;
    }

    public void setGoodsRights(String goodsRights) {
        this.goodsRights = goodsRights;
    }

    public void setGoodsTitleimgurl(String goodsTitleimgurl) {
        this.goodsTitleimgurl = goodsTitleimgurl;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setOrderBigAddress(String orderBigAddress) {
        this.orderBigAddress = orderBigAddress;
    }

    public void setOrderCommentDate(Date orderCommentDate) {
        this.orderCommentDate = orderCommentDate;
    }

    public void setOrderDelevDate(Date orderDelevDate) {
        this.orderDelevDate = orderDelevDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRecDate(Date orderRecDate) {
        this.orderRecDate = orderRecDate;
    }

    public void setOrderRecName(String orderRecName) {
        this.orderRecName = orderRecName;
    }

    public void setOrderRecPhone(String orderRecPhone) {
        this.orderRecPhone = orderRecPhone;
    }

    public void setOrderSmallAddress(String orderSmallAddress) {
        this.orderSmallAddress = orderSmallAddress;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOrderdate(Date orderdate) {
        this.orderdate = orderdate;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
