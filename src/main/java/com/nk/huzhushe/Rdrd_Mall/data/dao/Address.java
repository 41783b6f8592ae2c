/*
 * greenDAO entity that AddressDao maps to the ADDRESS table. The full constructor is what the DAO
 * uses to build an Address from a cursor row; the empty one lets callers fill a new address
 * through setters. id stays null until the row is inserted, and the DAO then writes the new row id
 * back.
 */
package com.nk.huzhushe.Rdrd_Mall.data.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A delivery address kept in the local database (table ADDRESS).
 */
@Entity
public class Address {
    /**
     * autoincrement maps to INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite does not reuse the ids of
     * deleted rows.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String phone;
    private String address;
    /**
     * Stored as 0 or 1 in a NOT NULL column, so unlike the text fields it is never null.
     */
    private boolean isDefaultAddress;

    public Address(Long id, String name, String phone, String address, boolean isDefaultAddress) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.isDefaultAddress = isDefaultAddress;
    }

    public Address() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The getter is named after the field as is; AddressDao calls these exact accessor names.
     */
    public boolean getIsDefaultAddress() {
        return this.isDefaultAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }
}
