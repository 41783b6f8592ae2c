/*
 * Holds one long-task attribute: its ID, name, image URL, whole-number unit price and an integer
 * validity flag. Each value is read and written through a plain getter and setter with no checks.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class LongTaskAttribute {
    //任务属性id
    private String attributeId;
    //任务属性名称
    private  String attributeName;
    //任务属性图片url
    private String attributeImgurl;
    //任务属性定价
    private  int attributeUnitprice;
    //属性有效性
    private  int attributeIsvalid;

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeImgurl() {
        return attributeImgurl;
    }

    /**
     * Validity is a plain int, so nothing limits it to 0 or 1, and a bean whose setter was never
     * called reads 0.
     */
    public int getAttributeIsvalid() {
        return attributeIsvalid;
    }

    public String getAttributeName() {
        return attributeName;
    }

    /**
     * An unset price reads 0, since int fields default to zero.
     */
    public int getAttributeUnitprice() {
        return attributeUnitprice;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeImgurl(String attributeImgurl) {
        this.attributeImgurl = attributeImgurl;
    }

    public void setAttributeIsvalid(int attributeIsvalid) {
        this.attributeIsvalid = attributeIsvalid;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeUnitprice(int attributeUnitprice) {
        this.attributeUnitprice = attributeUnitprice;
    }
}
