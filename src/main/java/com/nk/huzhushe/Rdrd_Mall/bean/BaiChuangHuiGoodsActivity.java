/*
 * Groups an activity's id, name, type, detail text and image as five Strings behind plain getters
 * and setters. No constructor is declared and nothing is checked, so all fields start null and
 * accept any text.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiGoodsActivity {
    private String activityid;
    private String activityname;
    /**
     * The type is a String here, unlike the Integer contractType on the contract bean.
     */
    private String activitytype; // 活动类型
    private String activitydetail;
    private String activityimg;
    
    public String getActivitydetail() {
        return activitydetail;
    }
    public String getActivityid() {
        return activityid;
    }
    public String getActivityimg() {
        return activityimg;
    }
    public String getActivityname() {
        return activityname;
    }


    public String getActivitytype() {
        return activitytype;
    }


    public void setActivitydetail(String activitydetail) {
        this.activitydetail = activitydetail;
    }


    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }


    public void setActivityimg(String activityimg) {
        this.activityimg = activityimg;
    }


    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }


    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
    }
    
    
}
