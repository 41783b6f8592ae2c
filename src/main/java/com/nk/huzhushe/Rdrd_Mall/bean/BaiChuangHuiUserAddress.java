/*
 * Holds one address entry for a user account as seven mutable fields with pass-through getters and
 * setters; nothing here validates the phone or address text or limits an account to a single
 * default entry.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiUserAddress {

    private String addressId;
    private String userAccount;
    private String userAddress;
    /**
     * An Integer rather than a boolean, so it can be null, 0, 1 or any other value; comparing two
     * Integers with == can miss equal values outside the small cached range, so use equals or
     * intValue.
     */
    private Integer userIsDefault;
    private String userName;
    private String userPhone;
    private String userSmallAddress;

    public String getAddressId() {
        return addressId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public Integer getUserIsDefault() {
        return userIsDefault;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserSmallAddress() {
        return userSmallAddress;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserIsDefault(Integer userIsDefault) {
        this.userIsDefault = userIsDefault;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserSmallAddress(String userSmallAddress) {
        this.userSmallAddress = userSmallAddress;
    }
}
