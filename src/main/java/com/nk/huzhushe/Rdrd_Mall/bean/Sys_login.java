/*
 * Represents one login account as a flat mutable bean. It holds identity strings (username,
 * password, nickname, email, device and brand fields, and the master fields), several timestamps,
 * and a large set of int point and count totals, each with a plain getter and setter. Only
 * setUsername and setPassword change their input, by trimming leading and trailing whitespace;
 * every other setter stores the value exactly as passed. No method relates one field to another,
 * so any total here is whatever the caller last set, not something recomputed from the other
 * points.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class Sys_login {
    /**
     * All point and count fields are primitive ints. An unset one reads as 0, a missing value
     * cannot be told apart from zero, and no setter rejects negative values.
     */
    private int activitypoint;

    /**
     * The Date fields (birthdate, lastedactivetime, registertime, unsealtime) store the caller's
     * object reference, so later mutation of that Date shows through the getter.
     */
    private Date birthdate;

    private int contributionpoint;

    private int creditpoint;

    private int currentmonthpoint;

    private int currentpoint;

    private String email;

    private int frozenpoint;

    private String graduateschool;

    private String headimg;

    private Date lastedactivetime;

    /**
     * loginId is a primitive int and reads as 0 until it is set.
     */
    private int loginId;

    private String loginimei;

    /**
     * master and mastermaster are separate strings, and setting one never touches the other.
     */
    private String master;

    private String mastermaster;

    private String nickname;

    /**
     * getPassword returns exactly the trimmed string that setPassword stored, with no further
     * transformation in this class.
     */
    private String password;

    private int rechargepoint;

    private String regbrand;

    private String regimei;

    private Date registertime;

    private int remaintributepoint;

    /**
     * settlement is a String and settlementpoint is an int; they are independent, and neither
     * setter updates the other.
     */
    private String settlement;

    private int settlementpoint;

    /**
     * sexual is a plain int with no range check, so the setter accepts any int value.
     */
    private int sexual;

    /**
     * totalpoint is not derived from the other fields: setting currentpoint, frozenpoint or any
     * other point field leaves totalpoint unchanged, and the same holds for totalscore.
     */
    private int totalpoint;

    private int totalscore;

    /**
     * The tudi group and the tusun group each hold a total count, a valid count and a tribute
     * point figure. Each value is set on its own, with no check that the valid count stays at or
     * below the total.
     */
    private int tuditotalnum;

    private int tuditributepoint;

    private int tudivalidnum;

    private int tusuntotalnum;

    private int tusuntributepoint;

    private int tusunvalidnum;

    private int underreviewpoint;

    private Date unsealtime;

    private String username;

    /**
     * viplevel is kept as a string, and no ordering or parsing is applied to it here.
     */
    private String viplevel;

    private String wxname;

    public int getActivitypoint() {
        return activitypoint;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public int getContributionpoint() {
        return contributionpoint;
    }

    public int getCreditpoint() {
        return creditpoint;
    }

    public int getCurrentmonthpoint() {
        return currentmonthpoint;
    }

    public int getCurrentpoint() {
        return currentpoint;
    }

    public String getEmail() {
        return email;
    }

    public int getFrozenpoint() {
        return frozenpoint;
    }

    public String getGraduateschool() {
        return graduateschool;
    }

    public String getHeadimg() {
        return headimg;
    }

    public Date getLastedactivetime() {
        return lastedactivetime;
    }

    public int getLoginId() {
        return loginId;
    }

    public String getLoginimei() {
        return loginimei;
    }

    public String getMaster() {
        return master;
    }

    public String getMastermaster() {
        return mastermaster;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public int getRechargepoint() {
        return rechargepoint;
    }

    public String getRegbrand() {
        return regbrand;
    }

    public String getRegimei() {
        return regimei;
    }

    public Date getRegistertime() {
        return registertime;
    }

    public int getRemaintributepoint() {
        return remaintributepoint;
    }

    public String getSettlement() {
        return settlement;
    }

    public int getSettlementpoint() {
        return settlementpoint;
    }

    public int getSexual() {
        return sexual;
    }

    public int getTotalpoint() {
        return totalpoint;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public int getTuditotalnum() {
        return tuditotalnum;
    }

    public int getTuditributepoint() {
        return tuditributepoint;
    }

    public int getTudivalidnum() {
        return tudivalidnum;
    }

    public int getTusuntotalnum() {
        return tusuntotalnum;
    }

    public int getTusuntributepoint() {
        return tusuntributepoint;
    }

    public int getTusunvalidnum() {
        return tusunvalidnum;
    }

    public int getUnderreviewpoint() {
        return underreviewpoint;
    }

    public Date getUnsealtime() {
        return unsealtime;
    }

    public String getUsername() {
        return username;
    }

    public String getViplevel() {
        return viplevel;
    }

    public String getWxname() {
        return wxname;
    }

    public void setActivitypoint(int activitypoint) {
        this.activitypoint = activitypoint;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setContributionpoint(int contributionpoint) {
        this.contributionpoint = contributionpoint;
    }

    public void setCreditpoint(int creditpoint) {
        this.creditpoint = creditpoint;
    }

    public void setCurrentmonthpoint(int currentmonthpoint) {
        this.currentmonthpoint = currentmonthpoint;
    }

    public void setCurrentpoint(int currentpoint) {
        this.currentpoint = currentpoint;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrozenpoint(int frozenpoint) {
        this.frozenpoint = frozenpoint;
    }

    public void setGraduateschool(String graduateschool) {
        this.graduateschool = graduateschool;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setLastedactivetime(Date lastedactivetime) {
        this.lastedactivetime = lastedactivetime;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    public void setLoginimei(String loginimei) {
        this.loginimei = loginimei;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setMastermaster(String mastermaster) {
        this.mastermaster = mastermaster;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Trims surrounding whitespace, so "  abc " is stored as "abc". Null stays null, and a string
     * made only of spaces becomes the empty string.
     */
    public void setPassword(String password) {
        this.password = password == null ? null : password.trim();
    }

    public void setRechargepoint(int rechargepoint) {
        this.rechargepoint = rechargepoint;
    }

    public void setRegbrand(String regbrand) {
        this.regbrand = regbrand;
    }

    public void setRegimei(String regimei) {
        this.regimei = regimei;
    }

    public void setRegistertime(Date registertime) {
        this.registertime = registertime;
    }

    public void setRemaintributepoint(int remaintributepoint) {
        this.remaintributepoint = remaintributepoint;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public void setSettlementpoint(int settlementpoint) {
        this.settlementpoint = settlementpoint;
    }

    public void setSexual(int sexual) {
        this.sexual = sexual;
    }

    public void setTotalpoint(int totalpoint) {
        this.totalpoint = totalpoint;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }

    public void setTuditotalnum(int tuditotalnum) {
        this.tuditotalnum = tuditotalnum;
    }

    public void setTuditributepoint(int tuditributepoint) {
        this.tuditributepoint = tuditributepoint;
    }

    public void setTudivalidnum(int tudivalidnum) {
        this.tudivalidnum = tudivalidnum;
    }

    public void setTusuntotalnum(int tusuntotalnum) {
        this.tusuntotalnum = tusuntotalnum;
    }

    public void setTusuntributepoint(int tusuntributepoint) {
        this.tusuntributepoint = tusuntributepoint;
    }

    public void setTusunvalidnum(int tusunvalidnum) {
        this.tusunvalidnum = tusunvalidnum;
    }

    public void setUnderreviewpoint(int underreviewpoint) {
        this.underreviewpoint = underreviewpoint;
    }

    public void setUnsealtime(Date unsealtime) {
        this.unsealtime = unsealtime;
    }

    /**
     * Uses the same trimming as setPassword: " user1 " becomes "user1", so getUsername always
     * returns the trimmed form.
     */
    public void setUsername(String username) {
        this.username = username == null ? null : username.trim();
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }
}
