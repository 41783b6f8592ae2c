/*
 * Lists BaiChuangHuiImgSuperType entries by their getSuperTypename text, using the platform row
 * simple_list_item_1. It reuses any row view the list passes in and rewrites text1 each time. The
 * list is shared with the caller, so the caller's edits show up after notifyDataSetChanged.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSuperType;

import java.util.List;

/**
 * The first-level categories of the category picker, one name per row.
 */
public class SuperCategoryListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BaiChuangHuiImgSuperType> mList;

    public SuperCategoryListAdapter(Context context, List<BaiChuangHuiImgSuperType> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing on a lookup.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an item's id is not stable across insertions or
        // removals before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no view to reuse; the parent is passed only for
            // its layout params.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getSuperTypename());
        return convertView;
    }
}
