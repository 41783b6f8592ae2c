/*
 * Mutable record of a task a user has published, carrying its title, link, image and QR URLs,
 * counts, unit price, reviewer and timestamps. There is no declared constructor, so every field
 * starts null and callers fill it through setters. The setters for id, title, reviewer and
 * mainIsuse trim surrounding whitespace and keep null as null. All other setters store the value
 * exactly as given, and no setter checks ranges or keeps the counts consistent with each other.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

/**
 * 用户发布任务实体类
 */

public class EditTaskMain {
    private String mainId; // 任务id
    private String mainTitle; // 任务标题
    /**
     * The count fields are stored separately. Nothing here enforces any relation between them,
     * such as the received count not exceeding the total.
     */
    private Integer mainTasknum; // 总任务量
    /**
     * Stored as an Integer with no unit or scaling applied here.
     */
    private Integer mainTaskunitprice; // 任务单价
    private Integer mainReceivednum; // 已接单量
    private Integer mainTaskcomlpletednum; // 已完成量
    private String mainTasklink; // 任务链接
    private String mainImgurl;
    private String mainType;
    private String mainIntroduction; // 任务简介
    private String mainResult; 
    private String mainQRimgurl; // 任务二维码的URL
    /**
     * Date fields hold mutable java.util.Date objects that the getters and setters share by
     * reference, so changing a returned Date changes this record.
     */
    private Date mainCreat; // 创建时间
    private String mainCreatuser; // 任务发布用户ID
    private String mainReviewer; // 审核客服ID
    private Date mainReviewtime; // 审核时间
    private Integer mainTasknopassednum; // 未通过任务数
    private Integer mainTaskcancellednum; // 已取消任务数
    private Date mainPausetime; // 暂停时间
    private Integer mainIsneeduserid; // 用户是否需要提供用户ID（0：不需要1：需要）
    private Integer mainTaskfrequency; // 任务频率
    private Date mainLatestreceivedtime; // 最晚完成时间
    /**
     * Unlike the Integer flag above, this value is a String, and its setter trims it.
     */
    private String mainIsuse;
    private Integer mainTaskreportednum;
    private Integer mainArbitrationnum;
    private Integer mainTaskpassednum;
    private Integer mainCreatdep; // 任务部门ID
    private Date mainEndtime; // 任务结束时间
	/**
	 * Integer getters return null for unset fields, and unboxing such a result into an int throws
	 * NullPointerException.
	 */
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
	 * Trims surrounding whitespace, so "  T100 " is stored as "T100"; a null id stays null instead
	 * of throwing.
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
	 * Follows the same trimming rule as setMainId; a value made only of spaces becomes an empty
	 * string, not null.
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
	/**
	 * Stores the URL string as given; nothing here fetches or checks it.
	 */
	public void setMainQRimgurl(String mainQRimgurl) {
		this.mainQRimgurl = mainQRimgurl;
	}
	public void setMainReceivednum(Integer mainReceivednum) {
		this.mainReceivednum = mainReceivednum;
	}
	public void setMainResult(String mainResult) {
		this.mainResult = mainResult;
	}
	/**
	 * Trims like setMainId, so two reviewer IDs that differ only in surrounding spaces end up
	 * equal.
	 */
	public void setMainReviewer(String mainReviewer) {
		this.mainReviewer = mainReviewer == null ? null : mainReviewer.trim();
	}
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
	/**
	 * No check here: zero, negative or null totals are accepted as given.
	 */
	public void setMainTasknum(Integer mainTasknum) {
		this.mainTasknum = mainTasknum;
	}
	public void setMainTaskpassednum(Integer mainTaskpassednum) {
		this.mainTaskpassednum = mainTaskpassednum;
	}
	public void setMainTaskreportednum(Integer mainTaskreportednum) {
		this.mainTaskreportednum = mainTaskreportednum;
	}
	/**
	 * Accepts any Integer, including null or a negative value, with no validation.
	 */
	public void setMainTaskunitprice(Integer mainTaskunitprice) {
		this.mainTaskunitprice = mainTaskunitprice;
	}
	/**
	 * Trims the title with the same null-safe rule as setMainId; spaces inside the title are kept.
	 */
	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle == null ? null : mainTitle.trim();
	}
	/**
	 * Stored untrimmed, unlike the title, so surrounding spaces stay part of the value.
	 */
	public void setMainType(String mainType) {
		this.mainType = mainType;
	}
}
