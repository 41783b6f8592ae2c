/*
 * Plain Serializable holder with one getter and one setter per field, which lets it travel in an
 * Intent or Bundle extra; every field starts as null.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * A goods brand: id, name and the url of its logo.
 */
public class Brand implements Serializable {
    /**
     * The id is kept as a string, not as a number.
     */
    private String brand_id;
    private String brand_name;
    private String brand_res;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_res() {
        return brand_res;
    }

    public void setBrand_res(String brand_res) {
        this.brand_res = brand_res;
    }
}
