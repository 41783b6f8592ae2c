package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;

/**
 * The local shopping-cart store of a screen.
 */
public class CartShopProvider {
    private final Context mContext;

    public CartShopProvider(Context context) {
        mContext = context;
    }
}
