/*
 * Serializable cart line holding a picture url, a quantity and a unit price. The fields start as
 * null, 0 and 0, and only the setters change them.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * A goods line in the shopping cart: picture, count and unit price.
 */
public class ShoppingCart implements Serializable {
    private String imgUrl;
    private int count;
    /**
     * This is the unit price, not the line total; the total would be count times price, for
     * example 3 × 2.5 = 7.5.
     */
    private float price;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
