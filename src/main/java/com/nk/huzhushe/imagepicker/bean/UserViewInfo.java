package com.nk.huzhushe.imagepicker.bean;

/**
 * One image of an image row, by its URL.
 */
public class UserViewInfo {
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
