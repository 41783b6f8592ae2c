/*
 * Carries one suggestion entry: its id, text, image and contact strings, the submitting user with
 * a nickname and head image, a date, and two int counters. All of these are stored and returned
 * through getter and setter pairs without any validation.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class SuggestionInfoBean {
    /**
     * The string fields default to null until they are set, and every setter stores its argument
     * exactly as given, with no trimming.
     */
    private String headimg;

    private String nickname;

    /**
     * The counters are primitive ints and start at 0, so a bean whose counts were never set cannot
     * be told apart from one whose counts really are zero.
     */
    private int reportnum;

    private int starnum;

    private String suggestioncontact;

    /**
     * The setter keeps the caller's Date instance rather than a copy, so later changes to that
     * object show through getSuggestiondate.
     */
    private Date suggestiondate;

    private String suggestionid;

    private String suggestionimg;

    private String suggestiontext;

    private String suggestionuser;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReportnum() {
        return reportnum;
    }

    public int getStarnum() {
        return starnum;
    }

    public String getSuggestioncontact() {
        return suggestioncontact;
    }

    public Date getSuggestiondate() {
        return suggestiondate;
    }

    public String getSuggestionid() {
        return suggestionid;
    }

    public String getSuggestionimg() {
        return suggestionimg;
    }

    public String getSuggestiontext() {
        return suggestiontext;
    }

    public String getSuggestionuser() {
        return suggestionuser;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * There is no range check, so a negative count is stored as given; for example,
     * setReportnum(-1) makes getReportnum return -1.
     */
    public void setReportnum(int reportnum) {
        this.reportnum = reportnum;
    }

    public void setStarnum(int starnum) {
        this.starnum = starnum;
    }

    public void setSuggestioncontact(String suggestioncontact) {
        this.suggestioncontact = suggestioncontact;
    }

    public void setSuggestiondate(Date suggestiondate) {
        this.suggestiondate = suggestiondate;
    }

    public void setSuggestionid(String suggestionid) {
        this.suggestionid = suggestionid;
    }

    public void setSuggestionimg(String suggestionimg) {
        this.suggestionimg = suggestionimg;
    }

    public void setSuggestiontext(String suggestiontext) {
        this.suggestiontext = suggestiontext;
    }

    public void setSuggestionuser(String suggestionuser) {
        this.suggestionuser = suggestionuser;
    }
}
