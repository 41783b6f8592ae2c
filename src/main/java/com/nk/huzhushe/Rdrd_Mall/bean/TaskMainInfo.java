/*
 * Carries one record of task data: dates, nullable Integer counts and amounts, strings and a Long
 * nowTime, with no logic beyond get and set. Four setters trim their input: mainId, mainIsuse,
 * mainReviewer and mainTitle. Every other setter stores the value exactly as given. All numeric
 * fields are wrapper types, so an unset field reads as null rather than 0, and callers that unbox
 * it must check for null first.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskMainInfo {
    /**
     * The Date fields keep the object passed to the setter, so mutating that Date later also
     * changes what the getter returns.
     */
    private Date mainCreat;

    private Integer mainCreatdep;

    private String mainCreatuser;

    private Date mainEndtime;

    private String mainId;

    private String mainImgurl;

    private String mainIntroduction;

    private Integer mainIsneeduserid;

    private String mainIsuse;

    private String mainQrImgurl;

    private String mainReviewer;

    private Integer mainTaskcomlpletednum;

    private Integer mainTaskfrequency;

    private String mainTasklink;

    private Integer mainTasknopassednum;

    private Integer mainTasknum;

    private Integer mainTaskunitprice;

    private String mainTitle;

    private String mainType;

    /**
     * nowTime is a Long rather than a Date like the other time fields, is stored as given, and
     * reads as null when never set.
     */
    private Long nowTime;

    public Date getMainCreat() {
        return mainCreat;
    }

    public Integer getMainCreatdep() {
        return mainCreatdep;
    }

    public String getMainCreatuser() {
        return mainCreatuser;
    }

    public Date getMainEndtime() {
        return mainEndtime;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMainImgurl() {
        return mainImgurl;
    }

    public String getMainIntroduction() {
        return mainIntroduction;
    }

    public Integer getMainIsneeduserid() {
        return mainIsneeduserid;
    }

    public String getMainIsuse() {
        return mainIsuse;
    }

    public String getMainQrImgurl() {
        return mainQrImgurl;
    }

    public String getMainReviewer() {
        return mainReviewer;
    }

    public Integer getMainTaskcomlpletednum() {
        return mainTaskcomlpletednum;
    }

    public Integer getMainTaskfrequency() {
        return mainTaskfrequency;
    }

    public String getMainTasklink() {
        return mainTasklink;
    }

    public Integer getMainTasknopassednum() {
        return mainTasknopassednum;
    }

    public Integer getMainTasknum() {
        return mainTasknum;
    }

    public Integer getMainTaskunitprice() {
        return mainTaskunitprice;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainType() {
        return mainType;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setMainCreat(Date mainCreat) {
        this.mainCreat = mainCreat;
    }

    public void setMainCreatdep(Integer mainCreatdep) {
        this.mainCreatdep = mainCreatdep;
    }

    public void setMainCreatuser(String mainCreatuser) {
        this.mainCreatuser = mainCreatuser;
    }

    public void setMainEndtime(Date mainEndtime) {
        this.mainEndtime = mainEndtime;
    }

    /**
     * A null id stays null; otherwise leading and trailing whitespace is removed, so "  M100 "
     * becomes "M100", and an id made only of whitespace ends up empty.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId == null ? null : mainId.trim();
    }

    public void setMainImgurl(String mainImgurl) {
        this.mainImgurl = mainImgurl;
    }

    public void setMainIntroduction(String mainIntroduction) {
        this.mainIntroduction = mainIntroduction;
    }

    public void setMainIsneeduserid(Integer mainIsneeduserid) {
        this.mainIsneeduserid = mainIsneeduserid;
    }

    /**
     * Trimmed like mainId, so " 1" and "1 " are both stored as "1", which matters wherever the
     * value is compared with equals.
     */
    public void setMainIsuse(String mainIsuse) {
        this.mainIsuse = mainIsuse == null ? null : mainIsuse.trim();
    }

    public void setMainQrImgurl(String mainQrImgurl) {
        this.mainQrImgurl = mainQrImgurl;
    }

    /**
     * Trimmed before storing; null is kept as null rather than being turned into another value.
     */
    public void setMainReviewer(String mainReviewer) {
        this.mainReviewer = mainReviewer == null ? null : mainReviewer.trim();
    }

    public void setMainTaskcomlpletednum(Integer mainTaskcomlpletednum) {
        this.mainTaskcomlpletednum = mainTaskcomlpletednum;
    }

    public void setMainTaskfrequency(Integer mainTaskfrequency) {
        this.mainTaskfrequency = mainTaskfrequency;
    }

    public void setMainTasklink(String mainTasklink) {
        this.mainTasklink = mainTasklink;
    }

    public void setMainTasknopassednum(Integer mainTasknopassednum) {
        this.mainTasknopassednum = mainTasknopassednum;
    }

    public void setMainTasknum(Integer mainTasknum) {
        this.mainTasknum = mainTasknum;
    }

    public void setMainTaskunitprice(Integer mainTaskunitprice) {
        this.mainTaskunitprice = mainTaskunitprice;
    }

    /**
     * mainTitle is trimmed, but mainIntroduction, mainTasklink and the image URLs are not, so
     * those keep any leading or trailing spaces.
     */
    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle == null ? null : mainTitle.trim();
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }
}
