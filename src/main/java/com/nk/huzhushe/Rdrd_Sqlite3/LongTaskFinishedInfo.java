/*
 * Holds one finished long task record: a task id and its completion state, both strings, set and
 * read directly.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

public class LongTaskFinishedInfo {
    private String taskId;//任务ID
    private String taskState;//任务完成状态

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskState() {
        return taskState;
    }
}
