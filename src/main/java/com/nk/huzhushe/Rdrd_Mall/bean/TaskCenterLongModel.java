/*
 * Form-style holder for the values of one task template: fourteen private fields with plain
 * get/set pairs that store and return values unchanged. Counts, frequency, time limit, unit price
 * and valid days are primitive ints, so on a new instance they read 0 rather than null, and the
 * String fields read null. No method validates ranges or derives one value from another.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class TaskCenterLongModel {
    private String taskModelId;

    private String taskType;

    /**
     * Primitive int, so an unset count cannot be told apart from an explicit 0; passing a null
     * Integer to setTaskNum throws NullPointerException while unboxing.
     */
    private int taskNum;

    /**
     * Held as a String with no parsing, whereas TaskCenterLongLocal uses an Integer
     * taskIsneeduserid; any conversion is done outside this class.
     */
    private String taskIsIdNeed;

    private String taskTitle;

    private String taskAppname;

    private String taskIntroduction;

    private String taskLink;

    /**
     * Both image paths are plain Strings, stored as given, with no check that they exist or are
     * well formed.
     */
    private String qrImgPath;

    private String sampleImgPath;

    private int taskFrequency;

    private int taskTimelimit;

    private int taskUnitprice;

    /**
     * A whole-day count, not a Date; nothing in this class turns it into an end time.
     */
    private int taskValidDays;

    public String getTaskModelId() {
        return taskModelId;
    }

    public void setTaskModelId(String taskModelId) {
        this.taskModelId = taskModelId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskIsIdNeed() {
        return taskIsIdNeed;
    }

    public void setTaskIsIdNeed(String taskIsIdNeed) {
        this.taskIsIdNeed = taskIsIdNeed;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskAppname() {
        return taskAppname;
    }

    public void setTaskAppname(String taskAppname) {
        this.taskAppname = taskAppname;
    }

    public String getTaskIntroduction() {
        return taskIntroduction;
    }

    public void setTaskIntroduction(String taskIntroduction) {
        this.taskIntroduction = taskIntroduction;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public String getQrImgPath() {
        return qrImgPath;
    }

    public void setQrImgPath(String qrImgPath) {
        this.qrImgPath = qrImgPath;
    }

    public String getSampleImgPath() {
        return sampleImgPath;
    }

    public void setSampleImgPath(String sampleImgPath) {
        this.sampleImgPath = sampleImgPath;
    }

    public int getTaskFrequency() {
        return taskFrequency;
    }

    public void setTaskFrequency(int taskFrequency) {
        this.taskFrequency = taskFrequency;
    }

    public int getTaskTimelimit() {
        return taskTimelimit;
    }

    public void setTaskTimelimit(int taskTimelimit) {
        this.taskTimelimit = taskTimelimit;
    }

    public int getTaskUnitprice() {
        return taskUnitprice;
    }

    public void setTaskUnitprice(int taskUnitprice) {
        this.taskUnitprice = taskUnitprice;
    }

    public int getTaskValidDays() {
        return taskValidDays;
    }

    public void setTaskValidDays(int taskValidDays) {
        this.taskValidDays = taskValidDays;
    }
}
