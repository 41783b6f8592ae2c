/*
 * Pairs an Integer superId with a superTypename string; both start null, and the setters store
 * values without checking them.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiImgSuperType {

    private Integer superId;
    private String superTypename;

    public Integer getSuperId() {
        return superId;
    }

    public String getSuperTypename() {
        return superTypename;
    }

    public void setSuperId(Integer superId) {
        this.superId = superId;
    }

    public void setSuperTypename(String superTypename) {
        this.superTypename = superTypename;
    }
}
