package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.View;

import com.nk.huzhushe.Rdrd_Mall.bean.HotGoods;

import java.util.List;

/**
 * The goods list of the search results: SecondGoodsAdapter_bakbak's rows, with a click listener
 * that also gets the row's position.
 */
public class HotGoodsAdapter extends SecondGoodsAdapter_bakbak {

    public HotGoodsAdapter(List<HotGoods.ListBean> datas, Context context) {
        super(datas, context);
    }

    /**
     * The row views carry their position as tag.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new SecondGoodsAdapter_bakbak.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                listener.onItemClick(view, (Integer) view.getTag());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
