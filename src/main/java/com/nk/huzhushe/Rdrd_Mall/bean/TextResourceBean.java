/*
 * Holds a single text entry: its content, image URL, textuser and textreviewer strings, creation
 * and review dates, the Integer counts textcommentcount, textlikecount and textsharecount, and the
 * Integer codes textstate and texttype. Every setter stores its argument unchanged, with no
 * trimming or null checks, and every getter returns the stored reference.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TextResourceBean {
    private String failreason;

    /**
     * The counters, textstate and texttype are Integer, so a field that was never set reads as
     * null; unboxing it, as in textlikecount + 1, throws NullPointerException.
     */
    private Integer textcommentcount;

    private String textcontent;

    private Date textcreatdate;

    /**
     * Unlike the id setters in TaskMainInfo and TaskCenterTask, setTextid does not trim, so " 7"
     * and "7" stay distinct values.
     */
    private String textid;

    private String textimgurl;

    private Integer textlikecount;

    private String textreviewer;

    /**
     * Both Date fields store the caller's object, not a copy, so changing that Date afterwards
     * also changes what getTextreviewtime or getTextcreatdate returns.
     */
    private Date textreviewtime;

    private Integer textsharecount;

    private Integer textstate;

    private Integer texttype;

    private String textuser;

    public String getFailreason() {
        return failreason;
    }

    public Integer getTextcommentcount() {
        return textcommentcount;
    }

    public String getTextcontent() {
        return textcontent;
    }

    public Date getTextcreatdate() {
        return textcreatdate;
    }

    public String getTextid() {
        return textid;
    }

    public String getTextimgurl() {
        return textimgurl;
    }

    public Integer getTextlikecount() {
        return textlikecount;
    }

    public String getTextreviewer() {
        return textreviewer;
    }

    public Date getTextreviewtime() {
        return textreviewtime;
    }

    public Integer getTextsharecount() {
        return textsharecount;
    }

    public Integer getTextstate() {
        return textstate;
    }

    public Integer getTexttype() {
        return texttype;
    }

    public String getTextuser() {
        return textuser;
    }

    public void setFailreason(String failreason) {
        this.failreason = failreason;
    }

    public void setTextcommentcount(Integer textcommentcount) {
        this.textcommentcount = textcommentcount;
    }

    public void setTextcontent(String textcontent) {
        this.textcontent = textcontent;
    }

    public void setTextcreatdate(Date textcreatdate) {
        this.textcreatdate = textcreatdate;
    }

    public void setTextid(String textid) {
        this.textid = textid;
    }

    public void setTextimgurl(String textimgurl) {
        this.textimgurl = textimgurl;
    }

    public void setTextlikecount(Integer textlikecount) {
        this.textlikecount = textlikecount;
    }

    public void setTextreviewer(String textreviewer) {
        this.textreviewer = textreviewer;
    }

    public void setTextreviewtime(Date textreviewtime) {
        this.textreviewtime = textreviewtime;
    }

    public void setTextsharecount(Integer textsharecount) {
        this.textsharecount = textsharecount;
    }

    public void setTextstate(Integer textstate) {
        this.textstate = textstate;
    }

    public void setTexttype(Integer texttype) {
        this.texttype = texttype;
    }

    public void setTextuser(String textuser) {
        this.textuser = textuser;
    }
}
