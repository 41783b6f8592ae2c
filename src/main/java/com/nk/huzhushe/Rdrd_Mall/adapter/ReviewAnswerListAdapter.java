/*
 * Shows history entries in a RecyclerView from one of two lists, chosen by the tasktype string.
 * "normal" reads TaskCenterAnswer items, "long" reads TaskCenterLongAnswer items, and any other
 * value shows no rows. onBindViewHolder copies the chosen item's fields into shared locals, maps
 * its status code to a label and fills a nested three-column image grid from a '#'-separated URL
 * string. The add methods append to the lists and notify the inserted range, while clearData
 * empties only the list that matches tasktype. Row clicks are forwarded to an optional
 * OnItemClickListener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
* 评审中心 - 历史评审条目
*
* */

public class ReviewAnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The only value getItemViewType returns, so onCreateViewHolder always takes this case.
     */
    private static final int NEW_SINGLEIMG_TYPE = 1;
    private Context mContext;
    private List<TaskCenterAnswer> NormalAnswerDatas;
    private List<TaskCenterLongAnswer> LongAnswerDatas;
    /**
     * Prefix for the System.out messages printed while binding.
     */
    private String TAG = "ReviewAnswerListAdapter ";
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * One formatter is shared by all rows and shows the submit time to the second, for example
     * 2000-01-01 08:30:15.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String tasktype = "";//普通任务、长任务标识
    private String username = "";//评审用户名

    /**
     * Both lists are kept by reference and are grown or cleared in place by the add and clear
     * methods. tasktype fixes which list every later call reads.
     */
    public ReviewAnswerListAdapter(List<TaskCenterAnswer> NormalAnswerDatas, List<TaskCenterLongAnswer> LongAnswerDatas, String tasktype, Context mContext) {
        // getUser_2 is checked for null before its username is read and trimmed; without a user,
        // username stays an empty string.
        if (EnjoyshopApplication.getInstance().getUser_2() != null) {
            username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        }
        this.NormalAnswerDatas = NormalAnswerDatas;
        this.LongAnswerDatas = LongAnswerDatas;
        this.tasktype = tasktype;
        this.mContext = mContext;
    }

    private TaskCenterLongAnswer getLongAnswerData(int position) {
        return LongAnswerDatas.get(position);
    }

    private TaskCenterAnswer getNormalAnswerData(int position) {
        return NormalAnswerDatas.get(position);
    }

    public List<TaskCenterLongAnswer> getLongAnswerDatas() {
        return LongAnswerDatas;
    }

    public List<TaskCenterAnswer> getNormalAnswerDatas() {
        return NormalAnswerDatas;
    }

    public void addLongAnswerData(List<TaskCenterLongAnswer> LongAnswerdatas) {
        addLongAnswerData(0, LongAnswerdatas);
    }

    public void addNormalAnswerData(List<TaskCenterAnswer> NormalAnswerDatas) {
        addNormalAnswerData(0, NormalAnswerDatas);
    }

    /**
     * New items are always appended to the end and notified as inserted there, whatever the
     * position. For example, 10 items plus 5 new notify rows 10 to 14. An empty list adds
     * nothing and refreshes everything.
     */
    public void addLongAnswerData(int position, List<TaskCenterLongAnswer> datas) {
        if (datas != null && datas.size() > 0) {
            LongAnswerDatas.addAll(datas);
            notifyItemRangeInserted(LongAnswerDatas.size() - datas.size(), datas.size());
        } else {
            // A null list also reaches this branch; it is skipped, but the full refresh still
            // runs.
            if (datas != null) {
                LongAnswerDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule as the long variant: items go at the end, so 4 existing plus 3 new notify rows 4
     * to 6. Null or empty input triggers notifyDataSetChanged instead.
     */
    public void addNormalAnswerData(int position, List<TaskCenterAnswer> datas) {
        if (datas != null && datas.size() > 0) {
            NormalAnswerDatas.addAll(datas);
            notifyItemRangeInserted(NormalAnswerDatas.size() - datas.size(), datas.size());
        } else {
            if (datas != null) {
                NormalAnswerDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only the list the adapter is showing is emptied and the other list keeps its items. With any
     * other tasktype nothing is cleared, but a full refresh still fires.
     */
    public void clearData() {
        if ("normal".equals(tasktype)) {
            NormalAnswerDatas.clear();
        } else if ("long".equals(tasktype)) {
            LongAnswerDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, equal to NEW_SINGLEIMG_TYPE.
        int TYPE = 1;
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder newHolder = null;
        // The inflater comes from the parent's context on each call rather than from the context
        // given to the constructor.
        mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NEW_SINGLEIMG_TYPE:
                View view1 = mInflater.inflate(R.layout.template_review_normaltask_historylist, parent, false);
                newHolder = new ViewHolder(view1);
                break;

        }
        // getItemViewType only ever returns 1, so the switch above always produces a holder.
        return newHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        System.out.println(TAG + "onBindViewHolder start positoon:" + String.valueOf(position));
        // Defaults apply when tasktype matches neither branch; getItemCount is then zero, so no
        // bind happens in that case.
        String answerDestype = "";
        int answerValue = 0;
        String answerUserid = "";
        long answerGettime = 0;
        long answerCreat = 0;
        String answerText = "";
        String mainType = "";
        String answerId = "";
        String answerType = "";

        // Normal items take the submitter from getAnswerDestype, masked by getHideAccount, and
        // their image URLs from getAnswerText.
        if ("normal".equals(tasktype)) {
            TaskCenterAnswer taskCenterAnswer = getNormalAnswerData(position);
            answerDestype = StringUtils.getHideAccount(taskCenterAnswer.getAnswerDestype());
            answerValue = taskCenterAnswer.getAnswerValue();
            answerUserid = taskCenterAnswer.getAnswerUserid();
            answerGettime = taskCenterAnswer.getAnswerGettime().getTime();
            answerCreat = taskCenterAnswer.getAnswerCreat().getTime();
            answerText = taskCenterAnswer.getAnswerText();
            mainType = taskCenterAnswer.getMainType();
            answerId = taskCenterAnswer.getAnswerId();
            answerType = taskCenterAnswer.getAnswerType();
        } else if ("long".equals(tasktype)) {
            TaskCenterLongAnswer taskCenterLongAnswer = getLongAnswerData(position);
            answerDestype = StringUtils.getHideAccount(taskCenterLongAnswer.getAnswerCreatuser());
            answerUserid = taskCenterLongAnswer.getAnswerUserid();
            answerGettime = taskCenterLongAnswer.getAnswerGettime().getTime();
            answerCreat = taskCenterLongAnswer.getAnswerCreattime().getTime();
            answerText = taskCenterLongAnswer.getAnswerImgurl();
            mainType = taskCenterLongAnswer.getTaskType();
            answerId = taskCenterLongAnswer.getAnswerId();
            answerType = taskCenterLongAnswer.getAnswerType();
        }

        // Built fresh on every bind and handed to a new RecycleImageListAdapter, so rows never
        // share an image list.
        List<UserViewInfo> viewInfoList = new ArrayList<>();
        System.out.println(TAG + "holder instanceof ViewHolder onBindViewHolder start positoon:" + String.valueOf(position));
        ((ViewHolder) holder).tvNickName.setText(answerDestype);//提交的人
        ((ViewHolder) holder).tvPushDate.setText(dateFormat.format(new Date(answerCreat)));//提交日期，精确到秒
        // answerType is a string code from "0" to "9", and each code has a fixed label; for
        // example "5" shows 已通过 and "1" shows 审核中.
        if ("0".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("待提交");
        } else if ("1".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("审核中");
        } else if ("2".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("已取消");
        } else if ("3".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("已举报");
        } else if ("4".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("未通过");
        } else if ("5".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("已通过");
        } else if ("6".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("待仲裁");
        } else if ("7".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("仲裁失败");
        } else if ("8".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("仲裁成功");
        } else if ("9".equals(answerType)) {
            ((ViewHolder) holder).tvAnswerState.setText("已完结");
        }
        // An empty string hides the image grid; any other text is treated as one or more image
        // URLs.
        if (!"".equals(answerText)) {
            ((ViewHolder) holder).rvPushImage.setVisibility(View.VISIBLE);
            // '#' separates the URLs, so "a.jpg#b.jpg#c.jpg#d.jpg" yields four entries: one full
            // row of three in the grid and a second row with one.
            final String[] picss = answerText.split("#");
            for (int i = 0; i < picss.length; i++) {
                viewInfoList.add(new UserViewInfo(picss[i]));
            }
            /*
             * 设置图片列表
             * */
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);//列数
            ((ViewHolder) holder).rvPushImage.setLayoutManager(manager);
            // A new layout manager and adapter are set on every bind, so a recycled row does not
            // keep the images of the item it showed before.
            RecycleImageListAdapter gridImageAdapter = new RecycleImageListAdapter(viewInfoList, mContext, ((ViewHolder) holder).rvPushImage);
            ((ViewHolder) holder).rvPushImage.setAdapter(gridImageAdapter);
        } else {
            ((ViewHolder) holder).rvPushImage.setVisibility(View.GONE);
        }

        // The position is stored as the tag because the listener only receives the view and reads
        // the row from it.
        holder.itemView.setTag(position);
        //点击时调用 - 调用OnItemclickListener示例对象的对应方法
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view);
                }
            }
        });
    }

    /**
     * Follows tasktype: a null list counts as zero, and a tasktype other than "normal" or "long"
     * always gives zero.
     */
    @Override
    public int getItemCount() {//获得item数量
        if ("normal".equals(tasktype)) {
            return NormalAnswerDatas != null ? NormalAnswerDatas.size() : 0;
        } else if ("long".equals(tasktype)) {
            return LongAnswerDatas != null ? LongAnswerDatas.size() : 0;
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Caches the views of template_review_normaltask_historylist, looked up by id once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivHeadImage;

        public TextView tvNickName;

        public TextView tvAnswerState;

        public TextView tvContactItem;

        public TextView tvPushDate;

        public RecyclerView rvPushImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImage = (CircleImageView) itemView.findViewById(R.id.ivHeadImage);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            tvAnswerState = (TextView) itemView.findViewById(R.id.tvAnswerState);
            tvContactItem = (TextView) itemView.findViewById(R.id.tvContactItem);
            tvPushDate = (TextView) itemView.findViewById(R.id.tvPushDate);
            rvPushImage = (RecyclerView) itemView.findViewById(R.id.rvPushImage);
        }
    }
    /**
     * Forwards to the same optional listener as the per-row click handlers set during binding.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }
    /**
     * Receives the clicked row's view; that view's tag holds the position stored during binding.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view);
    }
}
