package com.nk.huzhushe.Rdrd_Mall.adapter;

/**
 * One amount cell of the recharge and cash-out grids: type 1001 is a fixed amount, 1002 an
 * amount the user types; data is the amount.
 */
public class ItemModel {
    public int type;
    public Object data;

    public ItemModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
