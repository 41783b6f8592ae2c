/*
 * Serializable wrapper around one category name, set by the constructor and changeable later
 * through setName.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * A goods category, known by its name.
 */
public class Category implements Serializable {
    private String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
