/*
 * Mutable record of one ledger entry, created with the no-argument constructor and then filled
 * field by field through setters. Every field starts null, and nothing is validated or derived.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

/**
 * 虚拟币收支实体类
 */


public class CashDetailBean {
    private String cashid ; // 收支单号
    private Date cashdate; // 收支时间
    private Integer cashinouttype ; // 收支类型
    private String cashaccounttype; // 对应账户
    private String cashuser; // 用户id
    private String cashtasktype; // 任务渠道
    private Integer cashamount ; // 收支金额
    private Integer cashnowamount ; // 当前余额

    public CashDetailBean(){}
    
	public String getCashaccounttype() {
		return cashaccounttype;
	}
	/**
	 * Amount fields are boxed Integer, so an unset value reads back as null, and unboxing it into
	 * an int throws NullPointerException.
	 */
	public Integer getCashamount() {
		return cashamount;
	}
	/**
	 * Returns the stored Date object itself, so a caller that mutates it also changes this record.
	 */
	public Date getCashdate() {
		return cashdate;
	}
	public String getCashid() {
		return cashid;
	}
	public Integer getCashinouttype() {
		return cashinouttype;
	}
	public Integer getCashnowamount() {
		return cashnowamount;
	}
	public String getCashtasktype() {
		return cashtasktype;
	}
	public String getCashuser() {
		return cashuser;
	}
	public void setCashaccounttype(String cashaccounttype) {
		this.cashaccounttype = cashaccounttype;
	}
	public void setCashamount(Integer cashamount) {
		this.cashamount = cashamount;
	}
	/**
	 * Keeps the caller's Date reference rather than a copy.
	 */
	public void setCashdate(Date cashdate) {
		this.cashdate = cashdate;
	}
	public void setCashid(String cashid) {
		this.cashid = cashid;
	}
	public void setCashinouttype(Integer cashinouttype) {
		this.cashinouttype = cashinouttype;
	}
	public void setCashnowamount(Integer cashnowamount) {
		this.cashnowamount = cashnowamount;
	}
	public void setCashtasktype(String cashtasktype) {
		this.cashtasktype = cashtasktype;
	}
	public void setCashuser(String cashuser) {
		this.cashuser = cashuser;
	}
	
}
