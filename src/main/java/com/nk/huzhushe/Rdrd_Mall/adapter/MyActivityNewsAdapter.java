/*
 * Feeds a RecyclerView with EditTaskMain rows, all built from the template_myorder_goods layout.
 * Binding only records the row position as the item view's tag and attaches a click forwarder; the
 * views found in ViewHolder are not filled. Rows are appended through addData or emptied through
 * clearData, each followed by a matching RecyclerView notification. Both change the caller's list
 * in place, because the adapter keeps that same list.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.EditTaskMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyActivityNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private String TAG = "MyOrderAdapter ";

    /**
     * The caller's list, held by reference; getItemCount treats null as zero rows.
     */
    private List<EditTaskMain> mDatas;

    /**
     * getItemViewType only ever returns NEW_SIMPLE_TYPE, and NEW_MUL_TYPE maps to the same layout.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;

    private LayoutInflater mInflater;
    private Context mContext;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public MyActivityNewsAdapter(List<EditTaskMain> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
       }



    /**
     * Row tap callback; the view's tag carries the position bound to it.
     */
    public interface OnEditTaskItemClickListener {
        void onItemClick(View view);
    }

    private OnEditTaskItemClickListener mOnItemClickListener = null;

    private EditTaskMain getData(int position) {

        return mDatas.get(position);
    }

    /**
     * Forwards to the registered listener if there is one; with none, taps are dropped.
     */
    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {

            mOnItemClickListener.onItemClick(v);
        }

    }

    /**
     * Passing null stops tap forwarding.
     */
    public void setOnItemClickListener(OnEditTaskItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }

    /**
     * Items are always appended at the end and notified as inserted there, whatever the position.
     */
    public void addData(int position, List<EditTaskMain> datas) {

        // Example: 4 rows plus 2 new makes 6, so the insert is reported at 6 - 2 = 4 for 2 rows.
        if (datas != null && datas.size() > 0) {

            mDatas.addAll(datas);

            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());

        } else {

            // Null or empty input appends nothing and triggers a full refresh.
            if (datas != null) mDatas.addAll(datas);

            notifyDataSetChanged();
        }
    }

    /**
     * Same append-at-end behaviour as the two-argument form.
     */
    public void addData(List<EditTaskMain> datas) {

        addData(0, datas);
    }

    /**
     * Empties the shared list and redraws all rows.
     */
    public void clearData() {

        mDatas.clear();

        notifyDataSetChanged();
    }

    public List<EditTaskMain> getDatas() {
        return mDatas;
    }

    /**
     * Caches the row's image and text views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_view;
        public TextView text_title;
        public TextView orderdata;
        public TextView goodsrights;
        public TextView text_price;
        public TextView order_state;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_view = (ImageView) itemView.findViewById(R.id.iv_view);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            orderdata = (TextView) itemView.findViewById(R.id.orderdata);
            goodsrights = (TextView) itemView.findViewById(R.id.goodsrights);
            text_price = (TextView) itemView.findViewById(R.id.text_price);
            order_state= (TextView) itemView.findViewById(R.id.order_state);

        }
    }

    @Override
    public int getItemCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        getData(position);
        // Holders returned by onCreateViewHolder are always this ViewHolder, so the check passes
        // for every created row.
        if (holder instanceof ViewHolder) {

            // The tag holds the position so the listener, given only the view, can find the row.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {

                        mOnItemClickListener.onItemClick(v);
                    }

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the parent's context on each creation.
        mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NEW_SIMPLE_TYPE:

                return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));

            case NEW_MUL_TYPE:

                return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));

        }

        // Reached only for a view type other than the two listed, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the simple type and so the same layout.
        return NEW_SIMPLE_TYPE;
    }

}
