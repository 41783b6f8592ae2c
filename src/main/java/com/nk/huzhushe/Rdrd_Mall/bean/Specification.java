package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * One option of a goods specification (or an evaluation tag): its id and text.
 */
public class Specification implements Serializable {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
