/*
 * Mutable holder for one task record with thirty-two private fields, each exposed through a plain
 * get/set pair that stores or returns the value unchanged. Numeric fields are boxed Integers and
 * time fields are Dates, so every field starts null through the implicit no-argument constructor
 * and can be set back to null. The class enforces no relation between its fields. The several
 * counters, the planned count and the timestamps are each set independently, and keeping them
 * consistent is left to whichever code fills the bean.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class TaskCenterLongLocal {
    private String taskId;

    private String taskTitle;

    private String taskType;

    private String taskState;

    /**
     * Integer, while taskType and taskState are Strings; a caller comparing values must use equals
     * for all of them, because == on boxed Integers outside the small cached range compares object
     * identity.
     */
    private Integer taskAttribute;

    private String taskIntroduction;

    private String taskImgurl;

    /**
     * taskNum and taskFrequency are nullable Integers; nothing here checks that they are positive
     * or relates them to the counters further down.
     */
    private Integer taskNum;

    private Integer taskFrequency;

    private String taskResult;

    /**
     * Stored by reference like every Date field in this class, so mutating a Date after passing it
     * in, or mutating the one returned by the getter, changes this bean's value as well.
     */
    private Date taskLatestreceivedtime;

    private String taskLink;

    private Date taskCreattime;

    private Date taskEndtime;

    private Date taskApplytime;

    private Date taskReviewtime;

    /**
     * The price is a whole-number Integer; no currency, scale or range is applied, so the caller
     * decides what one unit means.
     */
    private Integer taskUnitprice;

    private String taskReviewer;

    private String taskCreatuser;

    /**
     * Integer flag here, while TaskCenterLongModel keeps a String taskIsIdNeed; moving a value
     * between the two classes needs an explicit parse or format in the caller.
     */
    private Integer taskIsneeduserid;

    private Integer taskTimelimit;

    /**
     * The counters are independent Integers: setting taskPassednum to 5 while taskReceivednum is 3
     * is accepted. Because they start null, incrementing one with
     * setTaskReceivednum(getTaskReceivednum() + 1) throws NullPointerException unless it was first
     * set, for example to 0.
     */
    private Integer taskReceivednum;

    private Integer taskPassednum;

    private Integer taskNopassednum;

    private Integer taskCompletednum;

    private Integer taskReportednum;

    private Integer taskCancellednum;

    /**
     * Null until set; the class gives no default time, so code reading it must handle null.
     */
    private Date taskPausetime;

    /**
     * The accessor names keep the upper-case QR, getTaskQRimgurl and setTaskQRimgurl, so callers
     * must match that spelling exactly.
     */
    private String taskQRimgurl;

    private String taskHeadimg;

    private String taskAppname;

    /**
     * Another independent nullable counter; it is not kept in step with any of the others.
     */
    private Integer taskArbitrationnum;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public Integer getTaskAttribute() {
        return taskAttribute;
    }

    public void setTaskAttribute(Integer taskAttribute) {
        this.taskAttribute = taskAttribute;
    }

    public String getTaskIntroduction() {
        return taskIntroduction;
    }

    public void setTaskIntroduction(String taskIntroduction) {
        this.taskIntroduction = taskIntroduction;
    }

    public String getTaskImgurl() {
        return taskImgurl;
    }

    public void setTaskImgurl(String taskImgurl) {
        this.taskImgurl = taskImgurl;
    }

    public Integer getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(Integer taskNum) {
        this.taskNum = taskNum;
    }

    public Integer getTaskFrequency() {
        return taskFrequency;
    }

    public void setTaskFrequency(Integer taskFrequency) {
        this.taskFrequency = taskFrequency;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public Date getTaskLatestreceivedtime() {
        return taskLatestreceivedtime;
    }

    public void setTaskLatestreceivedtime(Date taskLatestreceivedtime) {
        this.taskLatestreceivedtime = taskLatestreceivedtime;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public Date getTaskCreattime() {
        return taskCreattime;
    }

    public void setTaskCreattime(Date taskCreattime) {
        this.taskCreattime = taskCreattime;
    }

    public Date getTaskEndtime() {
        return taskEndtime;
    }

    public void setTaskEndtime(Date taskEndtime) {
        this.taskEndtime = taskEndtime;
    }

    public Date getTaskApplytime() {
        return taskApplytime;
    }

    public void setTaskApplytime(Date taskApplytime) {
        this.taskApplytime = taskApplytime;
    }

    public Date getTaskReviewtime() {
        return taskReviewtime;
    }

    public void setTaskReviewtime(Date taskReviewtime) {
        this.taskReviewtime = taskReviewtime;
    }

    public Integer getTaskUnitprice() {
        return taskUnitprice;
    }

    public void setTaskUnitprice(Integer taskUnitprice) {
        this.taskUnitprice = taskUnitprice;
    }

    public String getTaskReviewer() {
        return taskReviewer;
    }

    public void setTaskReviewer(String taskReviewer) {
        this.taskReviewer = taskReviewer;
    }

    public String getTaskCreatuser() {
        return taskCreatuser;
    }

    public void setTaskCreatuser(String taskCreatuser) {
        this.taskCreatuser = taskCreatuser;
    }

    public Integer getTaskIsneeduserid() {
        return taskIsneeduserid;
    }

    public void setTaskIsneeduserid(Integer taskIsneeduserid) {
        this.taskIsneeduserid = taskIsneeduserid;
    }

    public Integer getTaskTimelimit() {
        return taskTimelimit;
    }

    public void setTaskTimelimit(Integer taskTimelimit) {
        this.taskTimelimit = taskTimelimit;
    }

    public Integer getTaskReceivednum() {
        return taskReceivednum;
    }

    public void setTaskReceivednum(Integer taskReceivednum) {
        this.taskReceivednum = taskReceivednum;
    }

    public Integer getTaskPassednum() {
        return taskPassednum;
    }

    public void setTaskPassednum(Integer taskPassednum) {
        this.taskPassednum = taskPassednum;
    }

    public Integer getTaskNopassednum() {
        return taskNopassednum;
    }

    public void setTaskNopassednum(Integer taskNopassednum) {
        this.taskNopassednum = taskNopassednum;
    }

    public Integer getTaskCompletednum() {
        return taskCompletednum;
    }

    public void setTaskCompletednum(Integer taskCompletednum) {
        this.taskCompletednum = taskCompletednum;
    }

    public Integer getTaskReportednum() {
        return taskReportednum;
    }

    public void setTaskReportednum(Integer taskReportednum) {
        this.taskReportednum = taskReportednum;
    }

    public Integer getTaskCancellednum() {
        return taskCancellednum;
    }

    public void setTaskCancellednum(Integer taskCancellednum) {
        this.taskCancellednum = taskCancellednum;
    }

    public Date getTaskPausetime() {
        return taskPausetime;
    }

    public void setTaskPausetime(Date taskPausetime) {
        this.taskPausetime = taskPausetime;
    }

    public String getTaskQRimgurl() {
        return taskQRimgurl;
    }

    public void setTaskQRimgurl(String taskQRimgurl) {
        this.taskQRimgurl = taskQRimgurl;
    }

    public String getTaskHeadimg() {
        return taskHeadimg;
    }

    public void setTaskHeadimg(String taskHeadimg) {
        this.taskHeadimg = taskHeadimg;
    }

    public String getTaskAppname() {
        return taskAppname;
    }

    public void setTaskAppname(String taskAppname) {
        this.taskAppname = taskAppname;
    }

    public Integer getTaskArbitrationnum() {
        return taskArbitrationnum;
    }

    public void setTaskArbitrationnum(Integer taskArbitrationnum) {
        this.taskArbitrationnum = taskArbitrationnum;
    }
}
