/*
 * Supplies a list-style view with one row per LongTaskAttribute, showing its image loaded through
 * Glide, its name and its unit price as a bare number. The adapter reads straight from the
 * caller's list, and item ids are simply positions.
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
import com.nk.huzhushe.Rdrd_Mall.bean.LongTaskAttribute;

import java.util.List;

import com.bumptech.glide.Glide;

public class LongTaskToppingAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference, so the count and the rows follow later changes to it.
     */
    private List<LongTaskAttribute> itemList;
    private Context context;


    public LongTaskToppingAdapter(Context context, List<LongTaskAttribute> objects) {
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
     * Holds one row's view references; the private constructor leaves only this adapter able to
     * create it.
     */
    public class Datalist {
        public ImageView mLongTaskToppingImage;
        public TextView mNameTextView;
        public TextView mLongTaskLimitPrice;

        private Datalist() {}
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call builds a new row from the layout and ignores convertView.
        Datalist datalist = new Datalist();

        View rootView =   LayoutInflater.from(context).inflate(R.layout.category_item_longtasktopping, null);

        datalist.mLongTaskToppingImage = (ImageView)rootView.findViewById(R.id.mLongTaskToppingImage);
        datalist.mNameTextView = (TextView)rootView.findViewById(R.id.name);
        datalist.mLongTaskLimitPrice = (TextView)rootView.findViewById(R.id.mLongTaskLimitPrice);


        String itemimg = itemList.get(position).getAttributeImgurl();
        String name = itemList.get(position).getAttributeName();
        // The unit price is shown as a plain integer, with no prefix or unit.
        int mLongTaskLimitPrice = itemList.get(position).getAttributeUnitprice();

        Glide.with(context).load(itemimg).into(datalist.mLongTaskToppingImage);
        datalist.mNameTextView.setText(name);
        datalist.mLongTaskLimitPrice.setText(String.valueOf(mLongTaskLimitPrice));

        return rootView;
    }

}
