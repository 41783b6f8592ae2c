package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * A Serializable holder for email, logo_url, mobi, username and a Long id; each setter stores its
 * argument as given and each getter returns it.
 */
public class User implements Serializable {

    private String email;

    private String logo_url;

    private String mobi;

    private String username;

    /**
     * A boxed Long, so an id that was never set reads as null rather than 0, and unboxing it
     * throws NullPointerException.
     */
    private Long id;

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getMobi() {
        return mobi;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setMobi(String mobi) {
        this.mobi = mobi;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
