/*
 * Holds a subtype's Integer id, image string and name, plus the Integer id of its supertype, with
 * getters and setters that pass values through unchanged.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiImgSubType {

    private Integer subtypeId;
    private String subtypeImg;
    private String subtypeName;
    /**
     * Only a stored number; this class neither looks up nor verifies a matching
     * BaiChuangHuiImgSuperType.
     */
    private Integer supertypeId;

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
