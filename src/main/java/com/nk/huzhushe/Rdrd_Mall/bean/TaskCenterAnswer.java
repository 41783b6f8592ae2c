/*
 * Holds one answer to a task as a mutable bean. It carries the answer's id, text and type strings,
 * the task's id, title and creator, price, percent and value amounts, arbitration and exception
 * state, a not-pass reason and image, and get, creation and review timestamps. Five setters trim
 * their input: answer id, text, type, destype and task id. The remaining setters store their
 * values exactly as given.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskCenterAnswer {
    private String answerArbitrationresult;

    /**
     * The Integer fields here are boxed, so each reads as null until it is set, and unboxing an
     * unset one throws NullPointerException.
     */
    private Integer answerArbitrationstat;

    /**
     * Date fields store the passed reference, not a copy, so mutating the caller's Date later also
     * changes this bean.
     */
    private Date answerCreat;

    private String answerDestype;

    private String answerExceptionstate;

    private Date answerGettime;

    private String answerId;

    private String answerNopassreason;

    /**
     * answerPrice, answerPricepercent and answerValue are stored independently, and nothing
     * computes one from the others.
     */
    private Integer answerPrice;

    private Integer answerPricepercent;

    private Date answerReviewtime;

    private String answerText;

    private String answerType;

    private String answerUserid;

    private Integer answerValue;

    private String mainType;

    private String nopassImg;

    private String taskCreatUser;

    private String taskId;

    private String taskTitle;

    public String getAnswerArbitrationresult() {
        return answerArbitrationresult;
    }

    public Integer getAnswerArbitrationstat() {
        return answerArbitrationstat;
    }

    public Date getAnswerCreat() {
        return answerCreat;
    }

    public String getAnswerDestype() {
        return answerDestype;
    }

    public String getAnswerExceptionstate() {
        return answerExceptionstate;
    }

    public Date getAnswerGettime() {
        return answerGettime;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswerNopassreason() {
        return answerNopassreason;
    }

    public Integer getAnswerPrice() {
        return answerPrice;
    }

    public Integer getAnswerPricepercent() {
        return answerPricepercent;
    }

    public Date getAnswerReviewtime() {
        return answerReviewtime;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getAnswerUserid() {
        return answerUserid;
    }

    public Integer getAnswerValue() {
        return answerValue;
    }

    public String getMainType() {
        return mainType;
    }

    public String getNopassImg() {
        return nopassImg;
    }

    public String getTaskCreatUser() {
        return taskCreatUser;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setAnswerArbitrationresult(String answerArbitrationresult) {
        this.answerArbitrationresult = answerArbitrationresult;
    }

    public void setAnswerArbitrationstat(Integer answerArbitrationstat) {
        this.answerArbitrationstat = answerArbitrationstat;
    }

    public void setAnswerCreat(Date answerCreat) {
        this.answerCreat = answerCreat;
    }

    public void setAnswerDestype(String answerDestype) {
        // Trimming checks for null first, so a null destype is kept as null instead of throwing.
        this.answerDestype = answerDestype == null ? null : answerDestype.trim();
    }

    public void setAnswerExceptionstate(String answerExceptionstate) {
        this.answerExceptionstate = answerExceptionstate;
    }

    public void setAnswerGettime(Date answerGettime) {
        this.answerGettime = answerGettime;
    }

    /**
     * A null id is kept as null, " a1 " becomes "a1", and an all-space string becomes the empty
     * string.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId == null ? null : answerId.trim();
    }

    public void setAnswerNopassreason(String answerNopassreason) {
        this.answerNopassreason = answerNopassreason;
    }

    public void setAnswerPrice(Integer answerPrice) {
        this.answerPrice = answerPrice;
    }

    public void setAnswerPricepercent(Integer answerPricepercent) {
        this.answerPricepercent = answerPricepercent;
    }

    public void setAnswerReviewtime(Date answerReviewtime) {
        this.answerReviewtime = answerReviewtime;
    }

    /**
     * Answer text is trimmed too, so leading or trailing spaces and blank lines in the text are
     * dropped when it is set.
     */
    public void setAnswerText(String answerText) {
        this.answerText = answerText == null ? null : answerText.trim();
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType == null ? null : answerType.trim();
    }

    /**
     * Unlike answerId, answerUserid is stored without trimming, so any surrounding whitespace
     * survives.
     */
    public void setAnswerUserid(String answerUserid) {
        this.answerUserid = answerUserid;
    }

    public void setAnswerValue(Integer answerValue) {
        this.answerValue = answerValue;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setNopassImg(String nopassImg) {
        this.nopassImg = nopassImg;
    }

    /**
     * taskCreatUser is also stored untrimmed.
     */
    public void setTaskCreatUser(String taskCreatUser) {
        this.taskCreatUser = taskCreatUser;
    }

    /**
     * taskId is trimmed here, so an id read back can differ from the one passed in when the input
     * had surrounding spaces.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? null : taskId.trim();
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
