/*
 * Holds the same subtype fields as BaiChuangHuiImgSubType plus a subtypeEvaltag string, with
 * accessors that store and return values unchanged.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiSubType {
    /*   子分类Bean   */

    private String subtypeEvaltag;
    /**
     * Boxed, so a subtype built without an id yields null here, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer subtypeId;
    private String subtypeImg;
    private String subtypeName;
    /**
     * A plain number; no reference to a BaiChuangHuiSuperType object is kept or checked.
     */
    private Integer supertypeId;

    public String getSubtypeEvaltag() {
        return subtypeEvaltag;
    }

    public Integer getSubtypeId() {
        return subtypeId;
    }

    public String getSubtypeImg() {
        return subtypeImg;
    }

    public String getSubtypeName() {
        return subtypeName;
    }

    public Integer getSupertypeId() {
        return supertypeId;
    }

    public void setSubtypeEvaltag(String subtypeEvaltag) {
        this.subtypeEvaltag = subtypeEvaltag;
    }

    public void setSubtypeId(Integer subtypeId) {
        this.subtypeId = subtypeId;
    }

    public void setSubtypeImg(String subtypeImg) {
        this.subtypeImg = subtypeImg;
    }

    public void setSubtypeName(String subtypeName) {
        this.subtypeName = subtypeName;
    }

    public void setSupertypeId(Integer supertypeId) {
        this.supertypeId = supertypeId;
    }
}
