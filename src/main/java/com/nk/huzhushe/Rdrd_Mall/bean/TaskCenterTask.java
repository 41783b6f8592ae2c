/*
 * Holds five string values for a task entry (mainId, taskDestype, taskId, taskTitle and taskType),
 * read and written only through plain getters and setters.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class TaskCenterTask {
    private String mainId;

    private String taskDestype;

    private String taskId;

    private String taskTitle;

    private String taskType;

    public String getMainId() {
        return mainId;
    }

    public String getTaskDestype() {
        return taskDestype;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskType() {
        return taskType;
    }

    /**
     * A null value stays null; any other value is trimmed, so " T1 " is stored as "T1". taskId and
     * taskTitle behave the same way, while taskDestype and taskType keep any surrounding spaces.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId == null ? null : mainId.trim();
    }

    public void setTaskDestype(String taskDestype) {
        this.taskDestype = taskDestype;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? null : taskId.trim();
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle == null ? null : taskTitle.trim();
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
