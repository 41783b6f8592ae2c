/*
 * Holds five independent String fields, rightsid, rightsname, rightstype, rightsimg and
 * rightsdetail, each null until set and read or replaced through plain accessors with no
 * validation.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiRightsInfo {

    private String rightsdetail;
    private String rightsid;
    private String rightsimg;
    private String rightsname;
    /**
     * Because rightstype is a String, any text is accepted, and comparisons need equals rather
     * than ==.
     */
    private String rightstype;

    public String getRightsdetail() {
        return rightsdetail;
    }

    public String getRightsid() {
        return rightsid;
    }

    public String getRightsimg() {
        return rightsimg;
    }

    public String getRightsname() {
        return rightsname;
    }

    public String getRightstype() {
        return rightstype;
    }

    public void setRightsdetail(String rightsdetail) {
        this.rightsdetail = rightsdetail;
    }

    public void setRightsid(String rightsid) {
        this.rightsid = rightsid;
    }

    public void setRightsimg(String rightsimg) {
        this.rightsimg = rightsimg;
    }

    public void setRightsname(String rightsname) {
        this.rightsname = rightsname;
    }

    public void setRightstype(String rightstype) {
        this.rightstype = rightstype;
    }
}
