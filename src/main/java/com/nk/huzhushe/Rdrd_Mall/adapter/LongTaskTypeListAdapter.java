/*
 * Supplies a list-style view with one row per LongTaskType, showing its image through Glide, its
 * name and its unit price as a minimum with a ≥ prefix. Rows read straight from the caller's list,
 * and item ids are positions.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.LongTaskType;

import java.util.List;

import com.bumptech.glide.Glide;

public class LongTaskTypeListAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference, so the count and each row follow changes to it.
     */
    private List<LongTaskType> itemList;
    private Context context;

    public LongTaskTypeListAdapter(Context context, List<LongTaskType> objects) {
        this.context = context;
        this.itemList = objects;
    }


    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    /**
     * Holds one row's view references; only this adapter can create it because of the private
     * constructor.
     */
    public class Datalist {
        public ImageView ivCategory;
        public TextView mNameTextView;
        public TextView mLongTaskLimitPrice;

        private Datalist() {}
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Datalist datalist = new Datalist();

        // A fresh row is inflated on every call, and convertView is not reused.
        View rootView =   LayoutInflater.from(context).inflate(R.layout.category_item_longtasktype, null);

        datalist.ivCategory = (ImageView)rootView.findViewById(R.id.ivCategory);
        datalist.mNameTextView = (TextView)rootView.findViewById(R.id.name);
        datalist.mLongTaskLimitPrice = (TextView)rootView.findViewById(R.id.mLongTaskLimitPrice);

        String name = itemList.get(position).getTypeName();
        int mLongTaskLimitPrice = itemList.get(position).getTypeUnitprice();

        Glide.with(context).load(itemList.get(position).getTypeImg()).into(datalist.ivCategory);
        datalist.mNameTextView.setText(name);
        // The unit price is shown as a lower bound, e.g. 5 becomes ≥5.
        datalist.mLongTaskLimitPrice.setText("≥"+String.valueOf(mLongTaskLimitPrice));

        return rootView;
    }

}
