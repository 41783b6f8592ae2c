/*
 * Feeds a RecyclerView with long-task cards, one per TaskCenterLong in a list that the caller
 * passes in. The adapter keeps that same list, so addData and clearData change the caller's list
 * in place and then send the matching RecyclerView notification. Each bind reads the row's task
 * and asks the local DatabaseService for a finished-task record with the same id to pick a status
 * label. It then fills the texts, loads the head image through Glide and shows the top and
 * recommend badges. Row taps go to one optional OnItemClickListener, with the row's position
 * stored as the view tag.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.Rdrd_Sqlite3.LongTaskFinishedInfo;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class LongTaskAdapter extends RecyclerView.Adapter<LongTaskAdapter.ViewHolder> implements View.OnClickListener {
    private String TAG = "LongTaskAdapter ";

    /**
     * Backing list, held by reference, so appends and clears here also change the caller's list.
     */
    private List<TaskCenterLong> mDatas;

    /**
     * View type constants; getItemViewType returns only NEW_SIMPLE_TYPE, and onCreateViewHolder
     * maps both it and NEW_MUL_TYPE to the same layout.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Local database helper opened with the constructor's context and queried once per bind for
     * the task's finished state.
     */
    public DatabaseService dbService;

    public LongTaskAdapter(List<TaskCenterLong> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        dbService = new DatabaseService(context);
    }



    /**
     * Callback for row taps; it receives the tapped row view, whose tag holds the adapter position
     * set during binding.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private OnItemClickListener mOnItemClickListener = null;

    private TaskCenterLong getData(int position) {

        return mDatas.get(position);
    }

    /**
     * Forwards to the registered listener when one is set; with none set the tap is dropped.
     */
    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {

            mOnItemClickListener.onItemClick(v);
        }

    }

    /**
     * Passing null turns row tap forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }

    /**
     * Items are always appended at the end of the list and notified as inserted there, whatever
     * the position.
     */
    public void addData(int position, List<TaskCenterLong> datas) {

        // Non-empty batch: append, then notify only the new range. Example: 10 rows plus 3 new
        // gives size 13, so the range starts at 13 - 3 = 10 with count 3.
        if (datas != null && datas.size() > 0) {

            mDatas.addAll(datas);

            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());

        } else {

            // Null or empty batch: nothing is appended, and a full refresh is issued instead.
            if (datas != null) mDatas.addAll(datas);

            notifyDataSetChanged();
        }
    }

    /**
     * Convenience overload with the same append-at-end behaviour.
     */
    public void addData(List<TaskCenterLong> datas) {

        addData(0, datas);
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clearData() {

        mDatas.clear();

        notifyDataSetChanged();
    }

    public List<TaskCenterLong> getDatas() {
        return mDatas;
    }

    /**
     * Looks up every row view once when a row is inflated, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivView;
        public TextView tvTextTitle;
        public TextView tvTaskType;
        public TextView tvTaskApp;
        public TextView tvTaskOther;
        public TextView tvEarnedNum;
        public TextView tvRemainNum;
        public TextView tvTimeLimit;
        public TextView tvTaskState;
        public TextView tvTaskPrice;
        public LinearLayout llTaskAttr;
        public ImageView tvTaskUp;
        public ImageView tvTaskRecommend;
        public ImageView tvTaskSafe;


        public ViewHolder(View itemView) {

            super(itemView);

            ivView = itemView.findViewById(R.id.ivView);
            tvTextTitle = itemView.findViewById(R.id.tvTextTitle);
            tvTaskType = itemView.findViewById(R.id.tvTaskType);
            tvTaskApp = itemView.findViewById(R.id.tvTaskApp);
            tvTaskOther = itemView.findViewById(R.id.tvTaskOther);
            tvEarnedNum = itemView.findViewById(R.id.tvEarnedNum);
            tvRemainNum = itemView.findViewById(R.id.tvRemainNum);
            tvTimeLimit = itemView.findViewById(R.id.tvTimeLimit);
            tvTaskState = itemView.findViewById(R.id.tvTaskState);
            llTaskAttr = itemView.findViewById(R.id.llTaskAttr);
            tvTaskUp = itemView.findViewById(R.id.tvTaskUp);
            tvTaskRecommend = itemView.findViewById(R.id.tvTaskRecommend);
            tvTaskSafe = itemView.findViewById(R.id.tvTaskSafe);
            tvTaskPrice = itemView.findViewById(R.id.tvTaskPrice);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(LongTaskAdapter.ViewHolder holder, final int position) {

        TaskCenterLong taskCenterLong = getData(position);

        // Finished-task records for this task id from the local database; only the first is read,
        // and an empty result leaves the status label hidden.
        List<LongTaskFinishedInfo> dbtask1 = dbService.getLongTaskFinishedInfoBykey(taskCenterLong.getTaskId());
        // Reset first because holders are recycled, so a label from an earlier row must not stay
        // visible.
        holder.tvTaskState.setVisibility(View.GONE);

        if (dbtask1.size()!=0){
            LongTaskFinishedInfo Info = dbtask1.get(0);
            LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position)
                            + "  tvTaskState:" + Info.getTaskState()+"  id:"+Info.getTaskId(),
                    true);
            // State codes y, o, f, c and r each show a fixed status label; any other code hides
            // it.
            if("y".equals(Info.getTaskState())){
                holder.tvTaskState.setVisibility(View.VISIBLE);
                holder.tvTaskState.setText("进行中");
            }else if("o".equals(Info.getTaskState())){
                holder.tvTaskState.setVisibility(View.VISIBLE);
                holder.tvTaskState.setText("已过期");
            }else if("f".equals(Info.getTaskState())){
                holder.tvTaskState.setVisibility(View.VISIBLE);
                holder.tvTaskState.setText("已完成");
            }else if("c".equals(Info.getTaskState())){
                holder.tvTaskState.setVisibility(View.VISIBLE);
                holder.tvTaskState.setText("已取消");
            }else if("r".equals(Info.getTaskState())){
                holder.tvTaskState.setVisibility(View.VISIBLE);
                holder.tvTaskState.setText("已举报");
            }else{
                holder.tvTaskState.setVisibility(View.GONE);
            }
        }

        String ivViewUrl = taskCenterLong.getTaskHeadimg();
        String tvTextTitle = taskCenterLong.getTaskTitle();
        String tvTaskType = taskCenterLong.getTaskType();
        String tvTaskApp = taskCenterLong.getTaskAppname();
        // tvTaskOther is filled with the same app name as tvTaskApp.
        String tvTaskOther = taskCenterLong.getTaskAppname();
       

        int tvEarnedNum = taskCenterLong.getTaskCompletednum(); //已完成
        // Remaining = total - completed, e.g. 50 total and 12 done shows 38; both counts are
        // unboxed, so a null count throws NullPointerException.
        int tvRemainNum = taskCenterLong.getTaskNum().intValue() - taskCenterLong.getTaskCompletednum().intValue(); //剩余
        int tvTimeLimit = (int) taskCenterLong.getTaskTimelimit(); //限时
        int taskUp = (int) taskCenterLong.getTaskTopping();//置顶
        int taskRecommend = (int) taskCenterLong.getTaskRecommend();//推荐
        int taskType = (int) taskCenterLong.getTaskAttribute();//任务属性
        int tvTaskPrice = (int) taskCenterLong.getTaskUnitprice();

        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position)
                        + "  ivViewUrl:" + ivViewUrl+ "  tvTextTitle:" + tvTextTitle+ "  tvTaskType:" + tvTaskType
                        + "  tvTaskApp:" + tvTaskApp
                        + "  tvTaskOther:" + tvTaskOther
                        + "  tvEarnedNum:" + String.valueOf(tvEarnedNum)
                        + "  tvRemainNum:" + String.valueOf(tvRemainNum)
                        + "  taskAttr:" + String.valueOf(taskType)
                        + "  tvTaskPrice:" + String.valueOf(tvTaskPrice),
                true);


        // Glide loads the head image URL asynchronously into the round image view.
        Glide.with(mContext).load(ivViewUrl).into(holder.ivView);

        holder.tvTextTitle.setText(tvTextTitle);
        holder.tvTaskType.setText(tvTaskType);
        holder.tvTaskApp.setText(tvTaskApp);
        holder.tvTaskOther.setText(tvTaskOther);
        holder.tvEarnedNum.setText(String.valueOf(tvEarnedNum) + "人已赚");
        holder.tvRemainNum.setText("剩余数" + String.valueOf(tvRemainNum));
        holder.tvTimeLimit.setText("限时" + String.valueOf(tvTimeLimit) + "分钟");
        holder.tvTaskPrice.setText(String.valueOf(tvTaskPrice) + "积分");
        // The attribute row and both badges start hidden for recycled holders; a flag equal to 1
        // shows its badge and the row holding it, and any other value keeps them hidden.
        holder.llTaskAttr.setVisibility(View.GONE);
        holder.tvTaskUp.setVisibility(View.GONE);
        holder.tvTaskRecommend.setVisibility(View.GONE);
        if (taskUp==1){
            holder.llTaskAttr.setVisibility(View.VISIBLE);
            holder.tvTaskUp.setVisibility(View.VISIBLE);
        }
        if (taskRecommend==1){
            holder.llTaskAttr.setVisibility(View.VISIBLE);
            holder.tvTaskRecommend.setVisibility(View.VISIBLE);
        }
        // The position tag lets the click listener tell which row was tapped, since it receives
        // only the view.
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

    @Override
    public LongTaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

        // The inflater is taken from the parent's context on each creation.
        mInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case NEW_SIMPLE_TYPE:

                return new ViewHolder(mInflater.inflate(R.layout.template_taskcenter_long, parent, false));

            case NEW_MUL_TYPE:

                return new ViewHolder(mInflater.inflate(R.layout.template_taskcenter_long, parent, false));

        }

        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the simple type, so all rows share template_taskcenter_long.
        return NEW_SIMPLE_TYPE;
    }

}
