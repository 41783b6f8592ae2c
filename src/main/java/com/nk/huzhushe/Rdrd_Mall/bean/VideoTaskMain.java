/*
 * Holds one record of task data: several Date fields, nullable Integer counts, amounts and flags,
 * and strings for the id, title, type, link, image URLs, reviewer and result. Like TaskMainInfo,
 * it trims only mainId, mainIsuse, mainReviewer and mainTitle and stores everything else exactly
 * as passed. It adds mainReceivednum, mainTaskpassednum, mainTaskcancellednum,
 * mainTaskreportednum, mainArbitrationnum and several extra dates, and it has no nowTime, so these
 * fields have no counterpart when moving data between the two classes.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class VideoTaskMain {
    /**
     * mainArbitrationnum and every other numeric field here is Integer, so each reads as null
     * until set; arithmetic such as getMainTasknum() - getMainReceivednum() unboxes both values
     * and throws NullPointerException if either is unset.
     */
    private Integer mainArbitrationnum;

    private Date mainCreat;

    private Integer mainCreatdep;

    private String mainCreatuser;

    private Date mainEndtime;

    private String mainId;

    private String mainImgurl;

    private String mainIntroduction;

    private Integer mainIsneeduserid;

    private String mainIsuse;

    /**
     * For the Date fields, the setters keep the passed object itself, so a caller that later
     * mutates it changes this record too.
     */
    private Date mainLatestreceivedtime;

    private Date mainPausetime;

    /**
     * Under JavaBeans naming, getMainQRimgurl yields the property name mainQRimgurl, which differs
     * from TaskMainInfo's mainQrImgurl, so tools that match properties by name treat the two as
     * different fields.
     */
    private String mainQRimgurl;

    private Integer mainReceivednum;

    private String mainResult;

    private String mainReviewer;

    private Date mainReviewtime;

    private Integer mainTaskcancellednum;

    private Integer mainTaskcomlpletednum;

    private Integer mainTaskfrequency;

    private String mainTasklink;

    private Integer mainTasknopassednum;

    private Integer mainTasknum;

    private Integer mainTaskpassednum;

    private Integer mainTaskreportednum;

    private Integer mainTaskunitprice;

    private String mainTitle;

    private String mainType;

    public Integer getMainArbitrationnum() {
        return mainArbitrationnum;
    }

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

    public Date getMainLatestreceivedtime() {
        return mainLatestreceivedtime;
    }

    public Date getMainPausetime() {
        return mainPausetime;
    }

    public String getMainQRimgurl() {
        return mainQRimgurl;
    }

    public Integer getMainReceivednum() {
        return mainReceivednum;
    }

    public String getMainResult() {
        return mainResult;
    }

    public String getMainReviewer() {
        return mainReviewer;
    }

    public Date getMainReviewtime() {
        return mainReviewtime;
    }

    public Integer getMainTaskcancellednum() {
        return mainTaskcancellednum;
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

    public Integer getMainTaskpassednum() {
        return mainTaskpassednum;
    }

    public Integer getMainTaskreportednum() {
        return mainTaskreportednum;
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

    public void setMainArbitrationnum(Integer mainArbitrationnum) {
        this.mainArbitrationnum = mainArbitrationnum;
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
     * A null id stays null; any other id is trimmed at both ends, so "\tV9 " is stored as "V9".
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
     * Trimmed like mainId, so " 1 " is stored as "1".
     */
    public void setMainIsuse(String mainIsuse) {
        this.mainIsuse = mainIsuse == null ? null : mainIsuse.trim();
    }

    public void setMainLatestreceivedtime(Date mainLatestreceivedtime) {
        this.mainLatestreceivedtime = mainLatestreceivedtime;
    }

    public void setMainPausetime(Date mainPausetime) {
        this.mainPausetime = mainPausetime;
    }

    public void setMainQRimgurl(String mainQRimgurl) {
        this.mainQRimgurl = mainQRimgurl;
    }

    public void setMainReceivednum(Integer mainReceivednum) {
        this.mainReceivednum = mainReceivednum;
    }

    /**
     * Unlike mainReviewer below, mainResult is stored untrimmed, so two values can differ only by
     * surrounding whitespace.
     */
    public void setMainResult(String mainResult) {
        this.mainResult = mainResult;
    }

    /**
     * Trimmed before storing, so equality checks on this value do not fail because of stray
     * leading or trailing spaces.
     */
    public void setMainReviewer(String mainReviewer) {
        this.mainReviewer = mainReviewer == null ? null : mainReviewer.trim();
    }

    /**
     * mainReviewtime is independent of mainReviewer; setting one does not touch the other.
     */
    public void setMainReviewtime(Date mainReviewtime) {
        this.mainReviewtime = mainReviewtime;
    }

    public void setMainTaskcancellednum(Integer mainTaskcancellednum) {
        this.mainTaskcancellednum = mainTaskcancellednum;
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

    public void setMainTaskpassednum(Integer mainTaskpassednum) {
        this.mainTaskpassednum = mainTaskpassednum;
    }

    public void setMainTaskreportednum(Integer mainTaskreportednum) {
        this.mainTaskreportednum = mainTaskreportednum;
    }

    public void setMainTaskunitprice(Integer mainTaskunitprice) {
        this.mainTaskunitprice = mainTaskunitprice;
    }

    /**
     * mainTitle is trimmed but mainIntroduction and mainTasklink are not, so only the title loses
     * its outer spaces; for example, " Title A " becomes "Title A".
     */
    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle == null ? null : mainTitle.trim();
    }

    /**
     * mainType is stored as given, so " A" and "A" remain different values here.
     */
    public void setMainType(String mainType) {
        this.mainType = mainType;
    }
}
