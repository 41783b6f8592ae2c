/*
 * Shows settlement records in a RecyclerView, one row per SettlementRecord, with the username, the
 * points, a formatted creation time and a colored status label. The adapter keeps the caller's
 * list and changes it in place through addData and clearData, sending a RecyclerView notification
 * each time. onCreateViewHolder turns the view type from getItemViewType into a holder of the
 * settlement row layout, and onBindViewHolder casts that holder and fills it. Row taps go to one
 * OnSettleItemClickListener, and each row's tag holds its adapter position.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.SettlementRecord;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Implementing View.OnClickListener lets the adapter itself serve as a view's click listener,
 * forwarding to the same settle item listener.
 */
public class SettleRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private String TAG = "SettleRecordAdapter ";
    /**
     * The caller's list is held by reference, so changes made here also show in the caller's list;
     * a null list makes getItemCount return zero.
     */
    private List<SettlementRecord>mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;

    /**
     * Formats as year-month-day with 24-hour time and seconds; SimpleDateFormat keeps mutable
     * state, so this public shared instance must be used from one thread at a time.
     */
    public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private OnSettleItemClickListener mOnItemClickListener=null;

    public SettleRecordAdapter(List<SettlementRecord> Datas, Context mContext){
        this.mDatas=Datas;
        this.mContext=mContext;
    }


    /**
     * Position must lie in 0 to getItemCount() - 1 or List.get throws.
     */
    private SettlementRecord getData(int position){
        return mDatas.get(position);
    }


    /**
     * Forwards to the two-argument overload, which appends the records to the end.
     */
    public void addData(List<SettlementRecord> datas){
        addData(0,datas);
    }

    /**
     * 清除所有数据
     */
    public void clearData(){
        // Empties the shared list in place, then has RecyclerView rebind every row.
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * get data item
     * @return
     */
    public List<SettlementRecord> getDatas(){
        // Returns the live list; edits made through it reach the adapter without a change
        // notification.
        return  mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas==null ? 0:mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // the computed value is not used; every item gets the simple type
        int other_int = mDatas.get(position).getSettlementId().length()%2;
        return NEW_SIMPLE_TYPE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        SettlementRecord data = getData(position);

            // getCreattime() must not be null; its epoch milliseconds are wrapped in
            // java.sql.Date, a java.util.Date subclass, so the formatter still prints the time of
            // day.
            Date date=new Date(data.getCreattime().getTime());
            String nowadays = dateFormat.format(date);


            // The unchecked cast holds because onCreateViewHolder creates only this ViewHolder
            // class for the type that getItemViewType returns.
            ViewHolder holder = (ViewHolder) viewHolder;
            // The username is passed through StringUtils.getHideAccount before it is shown.
            holder.SettleUser.setText(StringUtils.getHideAccount(data.getSettlementUsername()));
            holder.SettlePoint.setText("结算积分："+data.getSettlementPoint());

            holder.Settledata.setText(nowadays);
            // Each state code y, f and r gets its own label and color, and any other value,
            // including null, takes the final branch; putting the constant first in equals avoids
            // a NullPointerException on a null state.
            if("y".equals(data.getSettlementState())){
                holder.SettleState.setText("结算中");
                // Every branch sets the reason's visibility because holders are recycled, and a
                // row that once showed a failure reason would otherwise keep it when rebound to
                // another state.
                holder.SettleReason.setVisibility(View.GONE);
                holder.SettleState.setTextColor(mContext.getResources().getColor(R.color.gray));
            }else  if("f".equals(data.getSettlementState())){
                holder.SettleState.setText("已结算");
                holder.SettleReason.setVisibility(View.GONE);
                holder.SettleState.setTextColor(mContext.getResources().getColor(R.color.green));
            }else  if("r".equals(data.getSettlementState())){
                holder.SettleState.setText("结算失败");
                holder.SettleReason.setVisibility(View.VISIBLE);
                // Only the failure state shows the reason text, colored to match the state label.
                holder.SettleReason.setText(data.getNopassReason());
                holder.SettleReason.setTextColor(mContext.getResources().getColor(R.color.orangered));
                holder.SettleState.setTextColor(mContext.getResources().getColor(R.color.orangered));
            }else{
                holder.SettleState.setText("未知状态");
                holder.SettleReason.setVisibility(View.GONE);
                holder.SettleState.setTextColor(mContext.getResources().getColor(R.color.base_gray));
            }
            // Each row's adapter position is stored as an Integer tag, so a click handler can tell
            // which record was tapped.
            holder.itemView.setTag(position);

        // A fresh listener replaces the previous one on each bind, and it checks
        // mOnItemClickListener at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
    }

    /**
     * item click event
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // Taken from the parent's context each call; attachToRoot false keeps the parent's layout
        // params while RecyclerView does the attaching.
        mInflater=LayoutInflater.from(viewGroup.getContext());
        switch (pos){
            case NEW_SIMPLE_TYPE:

                return new ViewHolder(mInflater.inflate(R.layout.template_settlementrecord_item,viewGroup,false));

            case NEW_MUL_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_settlementrecord_item,viewGroup,false));

            default:

                return null;
        }

    }

    /**
     * Receives the tapped row view, whose tag holds its adapter position.
     */
    public interface OnSettleItemClickListener {
        void  onItemClick(View view);
    }

    public void setOnItemClickListener(OnSettleItemClickListener onItemClickListener){
        // Replaces any earlier listener; null turns tap callbacks off.
        this.mOnItemClickListener=onItemClickListener;
    }



    /**
     * 添加数据
     * @param position
     * @param datas
     */
    public void addData(int position,List<SettlementRecord> datas){
        // Items are always appended and notified as inserted. Example: 4 items, add 1, gives
        // notifyItemRangeInserted(4, 1).
        if(datas != null && datas.size()>0){
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }else{
            // A null argument adds nothing, and an empty one adds nothing; both still trigger a
            // full refresh.
            if (datas != null) mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the row's five text views at creation so that binding needs no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView SettleUser;
        public TextView SettleState;
        public TextView Settledata;
        public TextView SettlePoint;
        public TextView SettleReason;




        public ViewHolder(View itemView) {
            super(itemView);

            SettleUser  = (TextView) itemView.findViewById(R.id.SettleUser);
            SettleState = (TextView) itemView.findViewById(R.id.SettleState);
            Settledata 	= (TextView) itemView.findViewById(R.id.Settledata);
            SettlePoint  = (TextView) itemView.findViewById(R.id.SettlePoint);
            SettleReason =(TextView) itemView.findViewById(R.id.SettleReason);

        }
    }



}
