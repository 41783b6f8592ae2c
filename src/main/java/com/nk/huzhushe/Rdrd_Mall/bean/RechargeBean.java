/*
 * Holds one recharge record: its ID, the user, a whole-number amount, the time and a state string,
 * each stored and returned through plain accessors.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class RechargeBean {

    /**
     * rechargeId : 充值信息id
     * rechargeUser : 充值用户
     * rechargeAmount : 充值金额
     * rechargeDate : 充值时间
     * rechargeState : 充值状态
     */

    private String rechargeId;
    private String rechargeUser;
    /**
     * The amount is an int, so it holds whole units only and reads 0 until set.
     */
    private int rechargeAmount;
    /**
     * Date is mutable, and the getter and setter pass this same object in and out, so a caller's
     * later change shows up here.
     */
    private Date rechargeDate;
    private String rechargeState;

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public Date getRechargeDate() {
        return rechargeDate;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public String getRechargeState() {
        return rechargeState;
    }

    public String getRechargeUser() {
        return rechargeUser;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeDate(Date rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setRechargeState(String rechargeState) {
        this.rechargeState = rechargeState;
    }

    public void setRechargeUser(String rechargeUser) {
        this.rechargeUser = rechargeUser;
    }
}
