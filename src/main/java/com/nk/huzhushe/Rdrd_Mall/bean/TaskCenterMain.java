/*
 * Mutable holder for one main-task record with twenty-nine private fields, each behind a get/set
 * pair. Four setters (mainId, mainIsuse, mainReviewer and mainTitle) trim leading and trailing
 * whitespace and pass null through unchanged. The rest store the value exactly as given. Numbers
 * are boxed Integers and times are Dates, so every field starts null through the implicit
 * constructor. No method keeps the counters, the planned task count or the timestamps consistent
 * with each other.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskCenterMain {
    private String mainId;

    /**
     * Nullable Integer like every count here; code that adds to it must set a starting value
     * first, or unboxing null throws NullPointerException.
     */
    private Integer mainArbitrationnum;

    /**
     * Date fields are kept by reference: the caller's object is stored and the same object is
     * returned, so changing it outside also changes this bean.
     */
    private Date mainCreat;

    private Integer mainCreatdep;

    private String mainCreatuser;

    private Date mainEndtime;

    private String mainImgurl;

    private String mainIntroduction;

    /**
     * Trimmed on set, so comparisons against this value see it without surrounding spaces, while
     * the untrimmed String fields keep any spaces they were given.
     */
    private String mainIsuse;

    private Integer mainIsneeduserid;

    private Date mainLatestreceivedtime;

    private String mainPassword;

    private Date mainPausetime;

    private String mainQRimgurl;

    private Integer mainReceivednum;

    private String mainResult;

    private String mainReviewer;

    private Date mainReviewtime;

    private Integer mainTaskcancellednum;

    /**
     * The accessors use this exact spelling, getMainTaskcomlpletednum and
     * setMainTaskcomlpletednum, so callers must match it letter for letter.
     */
    private Integer mainTaskcomlpletednum;

    private Integer mainTaskfrequency;

    private String mainTasklink;

    private Integer mainTasknopassednum;

    /**
     * Independent of the per-state counters below and above it; setting mainTaskpassednum higher
     * than mainTasknum is accepted without complaint.
     */
    private Integer mainTasknum;

    private Integer mainTaskpassednum;

    private Integer mainTaskreportednum;

    private Integer mainTaskunitprice;

    private String mainTitle;

    private String mainType;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        // Null stays null and other values are trimmed, so " 42 " is stored as "42" and a string
        // of only spaces becomes an empty string rather than null.
        this.mainId = mainId == null ? null : mainId.trim();
    }

    public Integer getMainArbitrationnum() {
        return mainArbitrationnum;
    }

    public void setMainArbitrationnum(Integer mainArbitrationnum) {
        this.mainArbitrationnum = mainArbitrationnum;
    }

    public Date getMainCreat() {
        return mainCreat;
    }

    public void setMainCreat(Date mainCreat) {
        this.mainCreat = mainCreat;
    }

    public Integer getMainCreatdep() {
        // The getter returns the field as stored; nothing is trimmed or copied on the way out,
        // here or in any other getter.
        return mainCreatdep;
    }

    public void setMainCreatdep(Integer mainCreatdep) {
        this.mainCreatdep = mainCreatdep;
    }

    public String getMainCreatuser() {
        return mainCreatuser;
    }

    public void setMainCreatuser(String mainCreatuser) {
        this.mainCreatuser = mainCreatuser;
    }

    public Date getMainEndtime() {
        return mainEndtime;
    }

    public void setMainEndtime(Date mainEndtime) {
        this.mainEndtime = mainEndtime;
    }

    public String getMainImgurl() {
        return mainImgurl;
    }

    public void setMainImgurl(String mainImgurl) {
        this.mainImgurl = mainImgurl;
    }

    public String getMainIntroduction() {
        return mainIntroduction;
    }

    public void setMainIntroduction(String mainIntroduction) {
        // Stored untrimmed, unlike mainTitle, so leading or trailing spaces in the introduction
        // survive.
        this.mainIntroduction = mainIntroduction;
    }

    public String getMainIsuse() {
        return mainIsuse;
    }

    public void setMainIsuse(String mainIsuse) {
        this.mainIsuse = mainIsuse == null ? null : mainIsuse.trim();
    }

    public Integer getMainIsneeduserid() {
        return mainIsneeduserid;
    }

    public void setMainIsneeduserid(Integer mainIsneeduserid) {
        this.mainIsneeduserid = mainIsneeduserid;
    }

    public Date getMainLatestreceivedtime() {
        return mainLatestreceivedtime;
    }

    public void setMainLatestreceivedtime(Date mainLatestreceivedtime) {
        this.mainLatestreceivedtime = mainLatestreceivedtime;
    }

    public String getMainPassword() {
        return mainPassword;
    }

    public void setMainPassword(String mainPassword) {
        this.mainPassword = mainPassword;
    }

    public Date getMainPausetime() {
        return mainPausetime;
    }

    public void setMainPausetime(Date mainPausetime) {
        this.mainPausetime = mainPausetime;
    }

    public String getMainQRimgurl() {
        return mainQRimgurl;
    }

    public void setMainQRimgurl(String mainQRimgurl) {
        this.mainQRimgurl = mainQRimgurl;
    }

    public Integer getMainReceivednum() {
        return mainReceivednum;
    }

    public void setMainReceivednum(Integer mainReceivednum) {
        this.mainReceivednum = mainReceivednum;
    }

    public String getMainResult() {
        return mainResult;
    }

    public void setMainResult(String mainResult) {
        this.mainResult = mainResult;
    }

    public String getMainReviewer() {
        return mainReviewer;
    }

    public void setMainReviewer(String mainReviewer) {
        // Same trimming rule as setMainId: null stays null, and "  r1 " is stored as "r1".
        this.mainReviewer = mainReviewer == null ? null : mainReviewer.trim();
    }

    public Date getMainReviewtime() {
        return mainReviewtime;
    }

    public void setMainReviewtime(Date mainReviewtime) {
        this.mainReviewtime = mainReviewtime;
    }

    public Integer getMainTaskcancellednum() {
        return mainTaskcancellednum;
    }

    public void setMainTaskcancellednum(Integer mainTaskcancellednum) {
        this.mainTaskcancellednum = mainTaskcancellednum;
    }

    public Integer getMainTaskcomlpletednum() {
        return mainTaskcomlpletednum;
    }

    public void setMainTaskcomlpletednum(Integer mainTaskcomlpletednum) {
        this.mainTaskcomlpletednum = mainTaskcomlpletednum;
    }

    public Integer getMainTaskfrequency() {
        return mainTaskfrequency;
    }

    public void setMainTaskfrequency(Integer mainTaskfrequency) {
        this.mainTaskfrequency = mainTaskfrequency;
    }

    public String getMainTasklink() {
        return mainTasklink;
    }

    public void setMainTasklink(String mainTasklink) {
        this.mainTasklink = mainTasklink;
    }

    public Integer getMainTasknopassednum() {
        return mainTasknopassednum;
    }

    public void setMainTasknopassednum(Integer mainTasknopassednum) {
        this.mainTasknopassednum = mainTasknopassednum;
    }

    public Integer getMainTasknum() {
        return mainTasknum;
    }

    public void setMainTasknum(Integer mainTasknum) {
        this.mainTasknum = mainTasknum;
    }

    public Integer getMainTaskpassednum() {
        return mainTaskpassednum;
    }

    public void setMainTaskpassednum(Integer mainTaskpassednum) {
        this.mainTaskpassednum = mainTaskpassednum;
    }

    public Integer getMainTaskreportednum() {
        return mainTaskreportednum;
    }

    public void setMainTaskreportednum(Integer mainTaskreportednum) {
        this.mainTaskreportednum = mainTaskreportednum;
    }

    public Integer getMainTaskunitprice() {
        return mainTaskunitprice;
    }

    public void setMainTaskunitprice(Integer mainTaskunitprice) {
        this.mainTaskunitprice = mainTaskunitprice;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        // Trimmed on set, so setMainTitle("  Daily  ") stores "Daily";
        // TaskCenterMainModel.setMainTitle has no such trim, and a value copied from that class is
        // cleaned only when it passes through this setter.
        this.mainTitle = mainTitle == null ? null : mainTitle.trim();
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        // Stored exactly as given; unlike mainTitle and mainId, surrounding whitespace is kept.
        this.mainType = mainType;
    }
}
