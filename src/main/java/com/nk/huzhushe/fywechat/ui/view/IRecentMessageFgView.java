/*
 * Gives a presenter the recent-message RecyclerView and a LinearLayout it can show or hide.
 */
package com.nk.huzhushe.fywechat.ui.view;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public interface IRecentMessageFgView {
    RecyclerView getRvRecentMessage();

    LinearLayout getllRecentMessageNull();
}
