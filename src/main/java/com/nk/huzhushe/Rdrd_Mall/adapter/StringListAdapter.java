/*
 * Supplies an AdapterView with rows built from a list of strings, showing each string trimmed in
 * the name TextView of the category_item_string layout.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nk.huzhushe.R;

import java.util.List;

/**
 * string item
 */

public class StringListAdapter extends BaseAdapter {


    private Context context;
    private List<String> itemList;

    public StringListAdapter(Context context, List<String> itemList){
        this.context=context;
        this.itemList = itemList;
    }

    /**
     * A holder-style wrapper that getView creates on each call and never stores on the view.
     */
    public class Datalist{
        public TextView mNameTextView;

        private Datalist() {}
    }

    @Override
    public int getCount() {
        // itemList must not be null, or the count and every lookup throw.
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Datalist list = new Datalist();
        // A new row is inflated on every call instead of reusing convertView; with a null parent,
        // the layout params of the XML root are not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.category_item_string,null);
        list.mNameTextView=(TextView)convertView.findViewById(R.id.name);
        String name = itemList.get(position);
        // Trimming drops leading and trailing spaces before display; a null element throws here.
        name=name.trim();
        list.mNameTextView.setText(name);

        return convertView;

    }
}
