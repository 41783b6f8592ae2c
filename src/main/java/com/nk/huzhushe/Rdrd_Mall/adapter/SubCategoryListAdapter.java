/*
 * Lists BaiChuangHuiImgSubType entries by their subtype name in a ListView-style view, using the
 * platform's single-line simple_list_item_1 row. A row is inflated only when the list offers no
 * recycled view; otherwise the recycled view is reused and its text1 is overwritten on every call.
 * The list is held by reference, so changes the caller makes to it show up after
 * notifyDataSetChanged.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSubType;

import java.util.List;

/**
 * The second-level categories of the chosen first-level one, one name per row.
 */
public class SubCategoryListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BaiChuangHuiImgSubType> mList;

    public SubCategoryListAdapter(Context context, List<BaiChuangHuiImgSubType> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false: the parent supplies only layout params, and the adapter view
            // adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getSubtypeName());
        return convertView;
    }
}
