/*
 * Holds one reward record that links a user name and a reward ID under its own record ID, with the
 * time kept as a Date. All values are read and written through plain accessors.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class RewardRecord {

    /**
     * recordId : 打赏记录Id
     * rewardId : 打赏信息Id
     * username : 用户名
     * recordTime : 打赏时间
     */

    private String recordId;
    private String rewardId;
    private String username;
    private Date recordTime;

    public String getRecordId() {
        return recordId;
    }

    /**
     * Returns the stored Date itself, or null if setRecordTime was never called.
     */
    public Date getRecordTime() {
        return recordTime;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getUsername() {
        return username;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
