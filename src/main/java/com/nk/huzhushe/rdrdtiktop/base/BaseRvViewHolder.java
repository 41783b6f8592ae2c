/*
 * RecyclerView holder base that binds annotated view fields in the item view as soon as the holder
 * is constructed.
 */
package com.nk.huzhushe.rdrdtiktop.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    public BaseRvViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
