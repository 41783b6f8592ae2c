/*
 * A RecyclerView adapter over a list of strings, where each row shows its string as a nickname.
 * Tapping the head image opens NormalUserHomeActivity with that string as "username", but only
 * when the application holds a user. Tapping the row itself forwards to the listener the host
 * sets. The list is held by reference and shared with the caller: addData appends to it, clearData
 * empties it, and getDatas hands it back.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChatTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {
    /**
     * The caller's list is stored as is, so changes made here are visible to whoever passed it in.
     */
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private String TAG = "MyFreeHallAdapter ";
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row taps are ignored.
     */
    private OnEditTaskItemClickListener mOnItemClickListener = null;
    /**
     * This is the only view type; getItemViewType returns it for every position.
     */
    private static final int NEW_SINGLESHORTTEXT_TYPE = 0;


    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 自定义点击
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);

        }
    }

    public interface OnEditTaskItemClickListener {
        void onItemClick(View view);
    }


    public void setOnItemClickListener(OnEditTaskItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public ChatTestAdapter(List<String> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
    }

    private String getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Delegates to addData(int, List), passing the view-type constant as the position argument.
     */
    public void addData(List<String> mData) {
        addData(NEW_SINGLESHORTTEXT_TYPE, mData);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the shared list itself, so the caller's reference becomes empty too, and then
        // refreshes every row.
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据集合
     */
    public List<String> getDatas() {
        return this.mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView binds nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {

        return NEW_SINGLESHORTTEXT_TYPE;

    }

    public void jumpToActivity(Class targetActivity) {
        Intent intent = new Intent(mContext, targetActivity);
        mContext.startActivity(intent);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {

        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);

        // The string is captured as final here, so the head-image click sends the name bound at
        // this moment.
        final String data = getData(position);
        if (baseHolder instanceof ChatTestAdapter.ViewHolder) {
            LogUtil.d(TAG, "holder instanceof ViewHolder onBindViewHolder start positoon:" + String.valueOf(position), true);

            final ChatTestAdapter.ViewHolder holder = (ChatTestAdapter.ViewHolder) baseHolder;
            holder.tvNickName.setText(data);
            // The position is stored in the tag because the row listener below passes itemView,
            // which lets the host recover the row index with getTag().
            holder.itemView.setTag(position);
            holder.ivHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no user held by the application, a head tap does nothing.
                    if (EnjoyshopApplication.getInstance().getUser_2() == null) {
                        return;
                    } else {
                        Intent intent = new Intent(mContext, NormalUserHomeActivity.class);
                        // CLEAR_TOP reuses an existing NormalUserHomeActivity in the task and
                        // finishes the activities above it; NO_ANIMATION suppresses the
                        // transition.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        bundle.putString("username", data);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });

            holder.tvOutLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holder.tvUpLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Listeners are attached again on every bind because holders are recycled across
            // positions.
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());

        // getItemViewType only ever yields NEW_SINGLESHORTTEXT_TYPE, so this switch always reaches
        // its single case.
        switch (viewType) {
            case NEW_SINGLESHORTTEXT_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_chat_test, parent, false));
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivHeadImage;
        public TextView tvNickName, tvState;
        public TextView tvUpLine, tvOutLine;

        public ViewHolder(View view) {
            super(view);
            ivHeadImage = (CircleImageView) view.findViewById(R.id.ivHeadImage);
            tvNickName = (TextView) view.findViewById(R.id.tvNickName);
            tvState = (TextView) view.findViewById(R.id.tvState);
            tvOutLine = (TextView) view.findViewById(R.id.tvOutLine);
            tvUpLine = (TextView) view.findViewById(R.id.tvUpLine);
        }
    }

    /**
     * Data is always appended at the end and notified as inserted there, whatever the position.
     */
    public void addData(int position, List<String> data) {
        // For a non-empty batch, the inserted range starts at the old size. For example, 5
        // existing and 3 new items are notified as an insertion at 5 with a count of 3.
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
            notifyItemRangeInserted(mDatas.size() - data.size(), data.size());
        } else {
            // A null or empty batch adds no rows and triggers a full refresh instead.
            if (data != null) mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }
}
