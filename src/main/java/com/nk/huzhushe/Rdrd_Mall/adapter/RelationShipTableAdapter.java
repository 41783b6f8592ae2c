/*
 * Backs a list view with a list of TaskCenterMain items. Rows are inflated from
 * list_item_relationship, and their five text views are cached in a ViewHolder stored as the row's
 * tag, so a recycled row skips the id lookups. getCount tolerates a null list, while getItem reads
 * the list directly.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;

import java.util.List;

/* 单项适配器 - 人脉表
* */

public class RelationShipTableAdapter extends BaseAdapter {


    /**
     * May be null; getCount then reports zero rows, so getItem and getView are not asked for any
     * position.
     */
    private List<TaskCenterMain> list;

    private LayoutInflater inflater ;
    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list
     * reach this adapter once the owning list view refreshes.
     */
    public RelationShipTableAdapter(Context ctx, List<TaskCenterMain> list){
        this.list = list;
        this.inflater = LayoutInflater.from(ctx);
    }
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        TaskCenterMain temp = (TaskCenterMain)getItem(position);
        // A null convertView means no row is available for reuse, so a new row is inflated, its
        // views are found once and the holder is attached with setTag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the list does not supply layout parameters for the
            // row's root view.
            convertView = inflater.inflate(R.layout.list_item_relationship, null);
            viewHolder.tudi = (TextView)convertView.findViewById(R.id.tudi);
            viewHolder.isvalid = (TextView)convertView.findViewById(R.id.isvalid);
            viewHolder.isactive = (TextView)convertView.findViewById(R.id.isactive);
            viewHolder.tusunnum = (TextView)convertView.findViewById(R.id.tusunnum);
            viewHolder.tusunvalidnum = (TextView)convertView.findViewById(R.id.tusunvalidnum);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A reused row already carries the holder set when it was first inflated, which avoids
            // repeating the findViewById calls.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.tudi.setText("123");
        viewHolder.tudi.setTextSize(13);

        viewHolder.isvalid.setText("1243");
        viewHolder.isvalid.setTextSize(13);

        viewHolder.isactive.setText("徒弟");
        viewHolder.isactive.setTextSize(13);

        viewHolder.tusunnum.setText("123");
        viewHolder.tusunnum.setTextSize(13);

        viewHolder.tusunvalidnum.setText("123");
        viewHolder.tusunvalidnum.setTextSize(13);

        return convertView;
    }
    /**
     * Holds one row's five text views; its private constructor is still callable from the
     * enclosing adapter.
     */
    public class ViewHolder{
        private TextView tudi;
        private TextView isvalid;
        private TextView isactive;
        private TextView tusunnum;
        private TextView tusunvalidnum;

        private ViewHolder() {}
    }
}
