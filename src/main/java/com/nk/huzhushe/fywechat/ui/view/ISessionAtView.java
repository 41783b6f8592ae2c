/*
 * Lets SessionAtPresenter attach its adapter to the chat's RecyclerView and scroll it.
 */
package com.nk.huzhushe.fywechat.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public interface ISessionAtView {
    RecyclerView getRvMsg();
}
