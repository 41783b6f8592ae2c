/*
 * Mutable record of one customer-service contact. It is built with the implicit no-argument
 * constructor and filled through setters, and no field is checked or derived.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

/**
 * 客服信息实体类
 */
public class CustomerServiceBean {
    private Integer serviceid; // 客服id
    private String serviceimg; // 客服头像
    private String serviceuser; // 客服用户名
    private String serviceqq; // 客服QQ
    private String servicewx; // 客服微信号

    /**
     * serviceid is a boxed Integer, so it is null until set, and unboxing it into an int would
     * throw NullPointerException.
     */
    public Integer getServiceid() {
        return serviceid;
    }

    public String getServiceimg() {
        return serviceimg;
    }

    public String getServiceqq() {
        return serviceqq;
    }

    public String getServiceuser() {
        return serviceuser;
    }

    public String getServicewx() {
        return servicewx;
    }

    public void setServiceid(Integer serviceid) {
        this.serviceid = serviceid;
    }

    /**
     * Stores the string as given; nothing here loads or checks it.
     */
    public void setServiceimg(String serviceimg) {
        this.serviceimg = serviceimg;
    }

    public void setServiceqq(String serviceqq) {
        this.serviceqq = serviceqq;
    }

    public void setServiceuser(String serviceuser) {
        this.serviceuser = serviceuser;
    }

    public void setServicewx(String servicewx) {
        this.servicewx = servicewx;
    }

}
