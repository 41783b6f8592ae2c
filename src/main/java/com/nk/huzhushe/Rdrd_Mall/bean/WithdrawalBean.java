/*
 * Holds one withdrawal record: strings for the id, state, user, transferor, failure reason and
 * collection code image, two Date fields and an int amount. Setters store values unchanged and
 * getters return them, with no trimming or validation.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class WithdrawalBean {
    private String collectioncodeImg;

    private String failureReason;

    /**
     * Both Date setters keep the caller's object, so a later change to that object shows through
     * getTransferTime or getWithdrawalDate.
     */
    private Date transferTime;

    private String transferor;

    /**
     * A primitive int, so it defaults to 0 when never set and cannot be null, unlike every other
     * field in this class.
     */
    private int withdrawalAmount;

    private Date withdrawalDate;

    private String withdrawalId;

    /**
     * withdrawalState is a plain String with no check, so any value, including null, is accepted.
     */
    private String withdrawalState;

    private String withdrawalUser;

    public String getCollectioncodeImg() {
        return collectioncodeImg;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public Date getTransferTime() {
        return transferTime;
    }

    public String getTransferor() {
        return transferor;
    }

    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public Date getWithdrawalDate() {
        return withdrawalDate;
    }

    public String getWithdrawalId() {
        return withdrawalId;
    }

    public String getWithdrawalState() {
        return withdrawalState;
    }

    public String getWithdrawalUser() {
        return withdrawalUser;
    }

    public void setCollectioncodeImg(String collectioncodeImg) {
        this.collectioncodeImg = collectioncodeImg;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setTransferTime(Date transferTime) {
        this.transferTime = transferTime;
    }

    public void setTransferor(String transferor) {
        this.transferor = transferor;
    }

    public void setWithdrawalAmount(int withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public void setWithdrawalDate(Date withdrawalDate) {
        this.withdrawalDate = withdrawalDate;
    }

    public void setWithdrawalId(String withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public void setWithdrawalState(String withdrawalState) {
        this.withdrawalState = withdrawalState;
    }

    public void setWithdrawalUser(String withdrawalUser) {
        this.withdrawalUser = withdrawalUser;
    }
}
