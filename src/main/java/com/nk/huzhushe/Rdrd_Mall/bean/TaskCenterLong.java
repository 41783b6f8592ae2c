/*
 * Describes one task as a large mutable bean. It holds descriptive strings (title, introduction,
 * link, app name, images, password, type, state, result, reviewer), creation, end, pause, review
 * and latest-received timestamps, and boxed Integer counts, limits and flags. Every getter returns
 * its field as stored, and every setter assigns its argument unchanged, with no trimming,
 * validation or cross-field update. Counters such as received, completed, passed and not-passed
 * are therefore only as consistent as the code that sets them, because this class never recomputes
 * one from another.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskCenterLong {
    private String taskAppname;

    /**
     * All Integer fields are boxed, so any of them may be null. Arithmetic such as taskNum minus
     * taskReceivednum throws NullPointerException during unboxing if either value was never set.
     */
    private Integer taskArbitrationnum;

    /**
     * taskAttribute, taskIsneeduserid, taskRecommend and taskTopping have no range check here, so
     * any value, including a negative one, is accepted.
     */
    private Integer taskAttribute;

    private Integer taskCancellednum;

    private Integer taskCompletednum;

    private Date taskCreattime;

    private String taskCreatuser;

    /**
     * Date fields keep the caller's reference, and no check requires taskEndtime to fall after
     * taskCreattime.
     */
    private Date taskEndtime;

    private Integer taskFrequency;

    private String taskHeadimg;

    private String taskId;

    private String taskImgurl;

    private String taskIntroduction;

    private Integer taskIsneeduserid;

    private Date taskLatestreceivedtime;

    private String taskLink;

    /**
     * taskPassednum and taskNopassednum are independent of taskCompletednum, and nothing keeps
     * passed plus not-passed equal to any other count.
     */
    private Integer taskNopassednum;

    private Integer taskNum;

    private Integer taskPassednum;

    /**
     * taskPassword is stored exactly as given, including any surrounding whitespace.
     */
    private String taskPassword;

    private Date taskPausetime;

    private String taskQRimgurl;

    private Integer taskReceivednum;

    private Integer taskRecommend;

    private Integer taskReportednum;

    private String taskResult;

    private String taskReviewer;

    private Date taskReviewtime;

    /**
     * taskState and taskType are free strings, so their setters accept any value, including null.
     */
    private String taskState;

    /**
     * taskTimelimit and taskFrequency carry no unit in this class; each setter stores only the
     * number.
     */
    private Integer taskTimelimit;

    private String taskTitle;

    private Integer taskTopping;

    private String taskType;

    /**
     * taskUnitprice is an Integer, so prices held here are whole numbers with no fractional part.
     */
    private Integer taskUnitprice;

    public String getTaskAppname() {
        return taskAppname;
    }

    public Integer getTaskArbitrationnum() {
        return taskArbitrationnum;
    }

    public Integer getTaskAttribute() {
        return taskAttribute;
    }

    public Integer getTaskCancellednum() {
        return taskCancellednum;
    }

    public Integer getTaskCompletednum() {
        return taskCompletednum;
    }

    public Date getTaskCreattime() {
        return taskCreattime;
    }

    public String getTaskCreatuser() {
        return taskCreatuser;
    }

    public Date getTaskEndtime() {
        return taskEndtime;
    }

    public Integer getTaskFrequency() {
        return taskFrequency;
    }

    public String getTaskHeadimg() {
        return taskHeadimg;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskImgurl() {
        return taskImgurl;
    }

    public String getTaskIntroduction() {
        return taskIntroduction;
    }

    public Integer getTaskIsneeduserid() {
        return taskIsneeduserid;
    }

    public Date getTaskLatestreceivedtime() {
        return taskLatestreceivedtime;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public Integer getTaskNopassednum() {
        return taskNopassednum;
    }

    public Integer getTaskNum() {
        return taskNum;
    }

    public Integer getTaskPassednum() {
        return taskPassednum;
    }

    public String getTaskPassword() {
        return taskPassword;
    }

    public Date getTaskPausetime() {
        return taskPausetime;
    }

    public String getTaskQRimgurl() {
        return taskQRimgurl;
    }

    public Integer getTaskReceivednum() {
        return taskReceivednum;
    }

    public Integer getTaskRecommend() {
        return taskRecommend;
    }

    public Integer getTaskReportednum() {
        return taskReportednum;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public String getTaskReviewer() {
        return taskReviewer;
    }

    public Date getTaskReviewtime() {
        return taskReviewtime;
    }

    public String getTaskState() {
        return taskState;
    }

    public Integer getTaskTimelimit() {
        return taskTimelimit;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public Integer getTaskTopping() {
        return taskTopping;
    }

    public String getTaskType() {
        return taskType;
    }

    public Integer getTaskUnitprice() {
        return taskUnitprice;
    }

    public void setTaskAppname(String taskAppname) {
        this.taskAppname = taskAppname;
    }

    public void setTaskArbitrationnum(Integer taskArbitrationnum) {
        this.taskArbitrationnum = taskArbitrationnum;
    }

    public void setTaskAttribute(Integer taskAttribute) {
        this.taskAttribute = taskAttribute;
    }

    public void setTaskCancellednum(Integer taskCancellednum) {
        this.taskCancellednum = taskCancellednum;
    }

    public void setTaskCompletednum(Integer taskCompletednum) {
        this.taskCompletednum = taskCompletednum;
    }

    public void setTaskCreattime(Date taskCreattime) {
        this.taskCreattime = taskCreattime;
    }

    public void setTaskCreatuser(String taskCreatuser) {
        this.taskCreatuser = taskCreatuser;
    }

    public void setTaskEndtime(Date taskEndtime) {
        this.taskEndtime = taskEndtime;
    }

    public void setTaskFrequency(Integer taskFrequency) {
        this.taskFrequency = taskFrequency;
    }

    public void setTaskHeadimg(String taskHeadimg) {
        this.taskHeadimg = taskHeadimg;
    }

    /**
     * This value is not trimmed, unlike in TaskCenterAnswer.setTaskId. An id with surrounding
     * spaces set here will therefore not equals() the trimmed id stored on an answer bean.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskImgurl(String taskImgurl) {
        this.taskImgurl = taskImgurl;
    }

    public void setTaskIntroduction(String taskIntroduction) {
        this.taskIntroduction = taskIntroduction;
    }

    public void setTaskIsneeduserid(Integer taskIsneeduserid) {
        this.taskIsneeduserid = taskIsneeduserid;
    }

    public void setTaskLatestreceivedtime(Date taskLatestreceivedtime) {
        this.taskLatestreceivedtime = taskLatestreceivedtime;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setTaskNopassednum(Integer taskNopassednum) {
        this.taskNopassednum = taskNopassednum;
    }

    public void setTaskNum(Integer taskNum) {
        this.taskNum = taskNum;
    }

    public void setTaskPassednum(Integer taskPassednum) {
        this.taskPassednum = taskPassednum;
    }

    public void setTaskPassword(String taskPassword) {
        this.taskPassword = taskPassword;
    }

    public void setTaskPausetime(Date taskPausetime) {
        this.taskPausetime = taskPausetime;
    }

    public void setTaskQRimgurl(String taskQRimgurl) {
        this.taskQRimgurl = taskQRimgurl;
    }

    public void setTaskReceivednum(Integer taskReceivednum) {
        this.taskReceivednum = taskReceivednum;
    }

    public void setTaskRecommend(Integer taskRecommend) {
        this.taskRecommend = taskRecommend;
    }

    public void setTaskReportednum(Integer taskReportednum) {
        this.taskReportednum = taskReportednum;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public void setTaskReviewer(String taskReviewer) {
        this.taskReviewer = taskReviewer;
    }

    public void setTaskReviewtime(Date taskReviewtime) {
        this.taskReviewtime = taskReviewtime;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public void setTaskTimelimit(Integer taskTimelimit) {
        this.taskTimelimit = taskTimelimit;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskTopping(Integer taskTopping) {
        this.taskTopping = taskTopping;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskUnitprice(Integer taskUnitprice) {
        this.taskUnitprice = taskUnitprice;
    }
}
