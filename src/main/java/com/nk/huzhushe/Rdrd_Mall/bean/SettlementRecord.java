/*
 * Holds one settlement record as a plain mutable value: an id, two user-name strings, a point
 * amount, a state string, a not-pass reason, and creation and review timestamps. Each field has a
 * matching getter and setter, and none of them checks or converts anything.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class SettlementRecord {
    /**
     * Date fields keep the reference handed to the setter rather than a copy, so changing that
     * Date object afterwards also changes what the getter returns.
     */
    private Date creattime;

    /**
     * The reason is a free string, so the setter accepts any value, including null or empty.
     */
    private String nopassReason;

    private Date reviewtime;

    private String settlementId;

    private String settlementMastername;

    /**
     * This is a boxed Integer, so an unset point amount reads as null rather than 0, and unboxing
     * the getter's result while it is unset throws NullPointerException.
     */
    private Integer settlementPoint;

    /**
     * The state is a free string, and setSettlementState does not check it against any fixed set
     * of values.
     */
    private String settlementState;

    private String settlementUsername;

    public Date getCreattime() {
        return creattime;
    }

    public String getNopassReason() {
        return nopassReason;
    }

    public Date getReviewtime() {
        return reviewtime;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getSettlementMastername() {
        return settlementMastername;
    }

    public Integer getSettlementPoint() {
        return settlementPoint;
    }

    public String getSettlementState() {
        return settlementState;
    }

    public String getSettlementUsername() {
        return settlementUsername;
    }

    public void setCreattime(Date creattime) {
        this.creattime = creattime;
    }

    public void setNopassReason(String nopassReason) {
        this.nopassReason = nopassReason;
    }

    public void setReviewtime(Date reviewtime) {
        this.reviewtime = reviewtime;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public void setSettlementMastername(String settlementMastername) {
        this.settlementMastername = settlementMastername;
    }

    public void setSettlementPoint(Integer settlementPoint) {
        this.settlementPoint = settlementPoint;
    }

    public void setSettlementState(String settlementState) {
        this.settlementState = settlementState;
    }

    public void setSettlementUsername(String settlementUsername) {
        this.settlementUsername = settlementUsername;
    }


}
