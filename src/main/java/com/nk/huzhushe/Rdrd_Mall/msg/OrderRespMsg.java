/*
 * Holds a create-order response: a Charge object and the order number string, each read and
 * written through plain getters and setters.
 */
package com.nk.huzhushe.Rdrd_Mall.msg;

import com.nk.huzhushe.Rdrd_Mall.bean.Charge;

/**
 * 创建订单响应信息
 */
public class OrderRespMsg  {
    private Charge charge;
    private String orderNum;

    public Charge getCharge() {
        return charge;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
