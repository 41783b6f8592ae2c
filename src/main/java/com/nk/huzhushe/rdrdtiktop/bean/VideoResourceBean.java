/*
 * Plain data holder for one video record. It keeps the record's id, type, description, posting
 * date, media and cover links, and its like, comment and share counts. It also keeps the state,
 * the owner, and the review details: who reviewed it, when, and why it failed. Numeric fields use
 * Integer, so each is null until set, and every getter returns the stored reference unchanged. No
 * field is checked or derived here.
 */
package com.nk.huzhushe.rdrdtiktop.bean;

import java.util.Date;

public class VideoResourceBean {
    /**
     * 视频源ID
     */
    private String videoid;
    /**
     * 视频源的类型
     */
    private Integer videotype;
    /**
     * 视频内容描述
     */
    private String videocontent;
    /**
     * 视频放置日期
     */
    private Date videodate;
    /**
     * 视频链接
     */
    private String videourl;
    /**
     * 视频点赞数
     */
    private Integer videolikecount;
    /**
     * 视频评论数
     */
    private Integer videocommentcount;
    /**
     * 视频分享次数
     */
    private Integer videosharecount;
    /**
     * 视频状态
     */
    private Integer videostate;
    /**
     * 视频拥有者
     */
    private String videouser;
    /**
     * 视频封面图的url
     */
    private String videocoverurl;
    /**
     * 审核人
     */
    private String videoreviewer;
    /**
     * 审核时间
     */
    private Date videoreviewtime;
    /**
     * 没审核通过的理由
     */
    private String failreason;

    public String getFailreason() {
        return failreason;
    }

    /**
     * May be null when unset, and assigning it straight to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getVideocommentcount() {
        return videocommentcount;
    }

    public String getVideocontent() {
        return videocontent;
    }

    public String getVideocoverurl() {
        return videocoverurl;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it changes this bean.
     */
    public Date getVideodate() {
        return videodate;
    }

    public String getVideoid() {
        return videoid;
    }

    public Integer getVideolikecount() {
        return videolikecount;
    }

    public String getVideoreviewer() {
        return videoreviewer;
    }

    /**
     * Returns the same kind of shared Date reference as the posting date getter.
     */
    public Date getVideoreviewtime() {
        return videoreviewtime;
    }

    public Integer getVideosharecount() {
        return videosharecount;
    }

    /**
     * Null when no state was set, and this class does not define what each number means.
     */
    public Integer getVideostate() {
        return videostate;
    }

    public Integer getVideotype() {
        return videotype;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideouser() {
        return videouser;
    }

    public void setFailreason(String failreason) {
        this.failreason = failreason;
    }

    public void setVideocommentcount(Integer videocommentcount) {
        this.videocommentcount = videocommentcount;
    }

    public void setVideocontent(String videocontent) {
        this.videocontent = videocontent;
    }

    public void setVideocoverurl(String videocoverurl) {
        this.videocoverurl = videocoverurl;
    }

    /**
     * Keeps the caller's Date instance, so later changes the caller makes show through here.
     */
    public void setVideodate(Date videodate) {
        this.videodate = videodate;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setVideolikecount(Integer videolikecount) {
        this.videolikecount = videolikecount;
    }

    public void setVideoreviewer(String videoreviewer) {
        this.videoreviewer = videoreviewer;
    }

    public void setVideoreviewtime(Date videoreviewtime) {
        this.videoreviewtime = videoreviewtime;
    }

    /**
     * Accepts null and negative values alike, with no range check.
     */
    public void setVideosharecount(Integer videosharecount) {
        this.videosharecount = videosharecount;
    }

    public void setVideostate(Integer videostate) {
        this.videostate = videostate;
    }

    public void setVideotype(Integer videotype) {
        this.videotype = videotype;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setVideouser(String videouser) {
        this.videouser = videouser;
    }
}
