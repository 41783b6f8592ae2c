/*
 * Holds one long-task type with an ID, name, image URL, whole-number unit price and an integer
 * validity flag. It mirrors LongTaskAttribute field for field, and its accessors store and return
 * values unchanged.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class LongTaskType {

    //任务类别id
    private  String typeId;
    //任务类别名称
    private  String typeName;
    //任务类别图片url
    private  String typeImg;
    //任务类别定价
    private  int typeUnitprice;
    //任务类别是否有效
    private  int typeIsvalid;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeImg() {
        return typeImg;
    }

    /**
     * Like the price, this int reads 0 on a bean whose setter was never called.
     */
    public int getTypeIsvalid() {
        return typeIsvalid;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeUnitprice() {
        return typeUnitprice;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public void setTypeIsvalid(int typeIsvalid) {
        this.typeIsvalid = typeIsvalid;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeUnitprice(int typeUnitprice) {
        this.typeUnitprice = typeUnitprice;
    }
}
