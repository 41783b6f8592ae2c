/*
 * Mutable holder for one answer record with eighteen private fields, each read and written only
 * through a plain get/set pair that does no validation, trimming or conversion. Besides the
 * answer-prefixed fields it carries taskCreatUser, taskTitle and taskType, so one instance can
 * hold task columns alongside the answer's own. Every field starts null through the implicit
 * no-argument constructor, and any setter can put null back.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskCenterLongAnswer {
    private String answerId;

    private String answerUserid;

    /**
     * Declared among the answer fields, but its accessors sit lower down, next to the other
     * task-named ones.
     */
    private String taskId;

    private String answerType;

    /**
     * Boxed Integer, so an unset price reads back as null; unboxing it into an int or using it in
     * arithmetic while null throws NullPointerException, for example
     * setAnswerPrice(getAnswerPrice() + 1) on a fresh instance.
     */
    private Integer answerPrice;

    private Integer answerPricepercent;

    /**
     * Each Date field is a mutable object; the setter keeps the caller's reference and the getter
     * returns that same object, so calling setTime on either one changes what this bean holds.
     */
    private Date answerGettime;

    private Date answerCreattime;

    private Date answerReviewtime;

    private String answerCreatuser;

    private String answerImgurl;

    private String answerArbitrationresult;

    private String answerExceptionstate;

    /**
     * The task-named fields use the exact capitalisation shown, so the accessors are
     * getTaskCreatUser and setTaskCreatUser, with a capital U.
     */
    private String taskCreatUser;

    private String taskTitle;

    private String taskType;

    private String nopassImg;

    private String answerNopassreason;

    public String getAnswerId() {
        return answerId;
    }

    /**
     * The string is stored exactly as given, with no trimming or null check, unlike the trimming
     * setters in TaskCenterMain and TaskCenterMainUser.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerUserid() {
        return answerUserid;
    }

    public void setAnswerUserid(String answerUserid) {
        this.answerUserid = answerUserid;
    }


    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public Integer getAnswerPrice() {
        return answerPrice;
    }

    public void setAnswerPrice(Integer answerPrice) {
        this.answerPrice = answerPrice;
    }

    public Integer getAnswerPricepercent() {
        return answerPricepercent;
    }

    public void setAnswerPricepercent(Integer answerPricepercent) {
        this.answerPricepercent = answerPricepercent;
    }

    public Date getAnswerGettime() {
        return answerGettime;
    }

    public void setAnswerGettime(Date answerGettime) {
        this.answerGettime = answerGettime;
    }

    public Date getAnswerCreattime() {
        return answerCreattime;
    }

    public void setAnswerCreattime(Date answerCreattime) {
        this.answerCreattime = answerCreattime;
    }

    public Date getAnswerReviewtime() {
        return answerReviewtime;
    }

    public void setAnswerReviewtime(Date answerReviewtime) {
        this.answerReviewtime = answerReviewtime;
    }

    public String getAnswerCreatuser() {
        return answerCreatuser;
    }

    public void setAnswerCreatuser(String answerCreatuser) {
        this.answerCreatuser = answerCreatuser;
    }

    public String getAnswerImgurl() {
        return answerImgurl;
    }

    public void setAnswerImgurl(String answerImgurl) {
        this.answerImgurl = answerImgurl;
    }

    public String getAnswerArbitrationresult() {
        return answerArbitrationresult;
    }

    public void setAnswerArbitrationresult(String answerArbitrationresult) {
        this.answerArbitrationresult = answerArbitrationresult;
    }

    public String getAnswerExceptionstate() {
        return answerExceptionstate;
    }

    public void setAnswerExceptionstate(String answerExceptionstate) {
        this.answerExceptionstate = answerExceptionstate;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAnswerNopassreason() {
        return answerNopassreason;
    }

    public void setAnswerNopassreason(String answerNopassreason) {
        this.answerNopassreason = answerNopassreason;
    }

    public String getNopassImg() {
        return nopassImg;
    }

    public void setNopassImg(String nopassImg) {
        this.nopassImg = nopassImg;
    }

    public String getTaskCreatUser() {
        return taskCreatUser;
    }

    public void setTaskCreatUser(String taskCreatUser) {
        this.taskCreatUser = taskCreatUser;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
