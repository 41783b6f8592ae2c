/*
 * Pairs a mainId with a userId; both setters trim surrounding whitespace and keep null as null, so
 * " u1 " is stored as "u1".
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class TaskCenterMainUser {
    private String mainId;

    private String userId;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId == null ? null : mainId.trim();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }
}
