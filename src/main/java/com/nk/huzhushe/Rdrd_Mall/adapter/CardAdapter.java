/*
 * Exposes a pager's CardViews, their count and a base elevation, which implementers multiply by
 * MAX_ELEVATION_FACTOR to get the maximum elevation.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {


    /**
     * CardView 基础的高度
     */
    float getBaseElevation();

    /**
     * 获得指定索引的CardView
     */
    CardView getCardViewAt(int position);

    /**
     * 获得CardView的数量
     */
    int getCount();

    int MAX_ELEVATION_FACTOR = 8;
}
