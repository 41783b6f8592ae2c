/*
 * Holds one banner entry: an int id, an int type, an end time and five strings, all exposed
 * through pass-through getters and setters.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BannerBean {
    /**
     * id and type are primitive ints, so an unset bean reports 0 rather than null, and a missing
     * value cannot be told apart from a real 0.
     */
    private int id;
    private int type;
    /**
     * The Date is stored and returned as the same object, so changing it outside this bean also
     * changes the end time here.
     */
    private Date endtime;
    private String imgUrl;
    private String introduction;
    private String ruleurl;
    private String weburl;
    private String name;

    public Date getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getRuleurl() {
        return ruleurl;
    }

    public int getType() {
        return type;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuleurl(String ruleurl) {
        this.ruleurl = ruleurl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
