/*
 * Extends the cart row with a primitive count that starts at 0 and a checked flag that starts true
 * for each new instance.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class BaiChuangHuiGoodsShopCartLocal extends BaiChuangHuiGoodsShopCart {

    private int count;
    private boolean isChecked=true;

    public int getCount() {
        return count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
