package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * A goods slot of a shop campaign: its id and picture.
 */
public class ShopGoods implements Serializable {
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
