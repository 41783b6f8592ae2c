/*
 * Holds one marketing activity's display data: banner, name, introduction, rule and detail text, a
 * validity flag, and start and end times. It is a mutable bean with a no-argument constructor and
 * matching getters and setters. No method validates or derives anything, so each getter returns
 * what the matching setter last stored, or null if that setter was never called.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class ActivityDetail {
    private String activityBanner; // 活动Banner图片url
    private String activityDetail; // 活动详情内容
    /**
     * The Date reference is stored and returned as is, so a caller that mutates the returned Date
     * also changes this object's end time; the same holds for activityStarttime.
     */
    private Date activityEndtime; // 活动结束时间
    private String activityId; // 活动ID
    /**
     * Held as Integer rather than int, so an unset flag is null, and unboxing it in a numeric
     * comparison throws NullPointerException.
     */
    private Integer activityIsvalid; // 活动是否有效
    private String activityName; // 活动名称
    private String activityRule; // 活动规则内容
    private Date activityStarttime; // 活动开始时间
    private String introduction; // 活动介绍

    /**
     * Leaves every field null, which lets code create the object first and then fill it field by
     * field through the setters.
     */
    public ActivityDetail(){
        
    }
    
    public String getActivityBanner() {
        return activityBanner;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public Date getActivityEndtime() {
        return activityEndtime;
    }

    public String getActivityId() {
        return activityId;
    }

    public Integer getActivityIsvalid() {
        return activityIsvalid;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public Date getActivityStarttime() {
        return activityStarttime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setActivityBanner(String activityBanner) {
        this.activityBanner = activityBanner;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setActivityEndtime(Date activityEndtime) {
        this.activityEndtime = activityEndtime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityIsvalid(Integer activityIsvalid) {
        this.activityIsvalid = activityIsvalid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivityStarttime(Date activityStarttime) {
        this.activityStarttime = activityStarttime;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    
    
}
