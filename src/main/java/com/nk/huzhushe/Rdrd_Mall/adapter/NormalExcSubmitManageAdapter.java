/*
 * Lists submitted task answers that need exception handling, showing each answer's status, times
 * and participant, and letting the reviewer pass or reject it, open its detail or chat with the
 * participant. onBindViewHolder fills a row from the answer at that position and wires the row's
 * buttons. Pass and reject go through a confirmation dialog to PushReviewInfo, which posts the
 * decision and, on a "success" or "timeout" reply, removes the answer from the list and redraws.
 * Whole-row taps reach the adapter's own onClick, which forwards the position stored as the item
 * view's tag to the listener from setOnItemClickListener. The list given to the constructor is
 * kept by reference and changed by addData, clearData, deleteData and the review callback.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.alibaba.fastjson.JSON;
import okhttp3.Call;

public class NormalExcSubmitManageAdapter extends RecyclerView.Adapter<NormalExcSubmitManageAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Prefix for the log and console output written by this adapter.
     */
    private String TAG="NormalExcSubmitManageAdapter ";
    private List<TaskCenterAnswer> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Optional; while it is null, taps on a whole row do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Holds the most recently created confirmation dialog; each pass or reject tap replaces it.
     */
    private  AlertDialog dialog;

    /**
     * Used for every date in a row; the pattern-only constructor formats with the device's default
     * locale and time zone.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The list reference is kept, not copied, so the caller and this adapter see each other's
     * changes; mInflater is only set later, in onCreateViewHolder.
     */
    public NormalExcSubmitManageAdapter(List<TaskCenterAnswer> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }


    /**
     * 推送审核结果
     * "answervalue":"",
     * "answerid":"",
     * "answerreason":""//可通过不通过原因
     */
    private void PushReviewInfo(final TaskCenterAnswer task, final String answervalue ) {
        // The reason sent with the decision comes from answervalue: "1" sends the pass text, "2"
        // the reject text, and any other value sends an empty reason.
        String tmpnopassreason="";
        if ("1".equals(answervalue)){
            tmpnopassreason="通过";
        }
        else if ("2".equals(answervalue)) {
            tmpnopassreason="不通过";
        }
        // Posts the decision, the answer id and the task creator's username to
        // ReviewExceptionNormalTaskAnswer under the application's current base URL; the call is
        // asynchronous, so the list changes only later, in the callback.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "ReviewExceptionNormalTaskAnswer")
                .addParams("answervalue", answervalue)
                .addParams("answerid", task.getAnswerId())
                .addParams("answerreason", tmpnopassreason)
                .addParams("username",task.getTaskCreatUser())
                .build()
                .execute(new com.nk.huzhushe.Utils.okhttputils.callback.StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {

                        // On a network error the list is left as it is, so the row stays and can
                        // be submitted again.
                        ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"getTaskReviewInfo onResponse response:"+response,true);
                        // The reply is trimmed before comparing; "fail" only shows a toast, and
                        // any reply other than "fail", "success" or "timeout" changes nothing.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "服务端异常，请稍后重试");
                        }
                        else if ("success".equals(response.trim())||"timeout".equals(response.trim())) {
                            //提交成功
                            ToastUtils.showSafeToast(mContext, "异常已处理");
                            // "timeout" is handled like "success". The answer is removed by object
                            // equality, not by position, and every row is redrawn so that the
                            // positions stored as view tags are bound again after the shift.
                            mDatas.remove(task);
                            notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 根据Maintype跳转到相关UDetailActivity
     */
    private void StartActivity_Task(String uMainType, String strID,Class claz){
        // Opens the given activity with mainType, id and a fixed entryWay of "localmine" in its
        // extras.
        Intent intent = new Intent(mContext, claz);
        Bundle bundle = new Bundle();
        bundle.putString("mainType", uMainType);
        bundle.putString("entryWay","localmine");
        bundle.putString("id", strID);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The position comes from the item view's tag set at the end of onBindViewHolder; the cast
        // to int relies on that tag being an Integer.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Callback for a tap on a whole row, receiving the tapped view and the position it was last
     * bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    private TaskCenterAnswer getData(int position) {
        return mDatas.get(position);
    }

    public void addData(List<TaskCenterAnswer> datas) {
        addData(0, datas);
    }

    public void addData(int position, List<TaskCenterAnswer> datas) {
        // Null or empty input changes nothing. New items go after the existing ones and the
        // inserted range starts at the new size minus the added count; for example, 3 existing
        // plus 2 new gives size 5, so rows 3 and 4 are announced.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
    }

    public void clearData() {
        // The count is taken before clearing, so the removal notice covers every row that was
        // shown.
        int removedCount = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, removedCount);
    }

    public void deleteData(Sys_login data){
        // Removes by equals and redraws every row, as in the review callback.
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    public List<TaskCenterAnswer> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_normal_exception_submit_answer_info, parent, false);
        // The adapter is the click listener of every row, so taps go through onClick above with
        // the tag position.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The answer is looked up again on every bind, so the row always reflects the current list
        // content at that position.
        final TaskCenterAnswer tmp_tca=getData(position);

        // The answer is turned into JSON only for the console print below.
        String str= JSON.toJSONString(tmp_tca);
        System.out.println(TAG+"str:"+str);
        System.out.println("TaskCenterMain getTaskId:"+tmp_tca.getTaskId()+
                "  getAnswerCreat:"+tmp_tca.getAnswerCreat()+
                "  getAnswerValue:"+tmp_tca.getAnswerValue()+
                "  position:"+String.valueOf(position));

        holder.answer_title.setText(tmp_tca.getMainType());

        if (tmp_tca.getAnswerDestype()!=null) {
            // The participant account is shown masked by StringUtils.getHideAccount, and only when
            // one is present.
            holder.tVParticipantUser.setText(StringUtils.getHideAccount(tmp_tca.getAnswerDestype()));
        }
        // Shows an empty text when there is no creation time.
        holder.tvAnswerCreateTime.setText(tmp_tca.getAnswerCreat() == null ? "" : dateTimeFormat.format(tmp_tca.getAnswerCreat()));

        /**显示提交状态 */
        if ("0".equals(tmp_tca.getAnswerType())){
            // Status code "0" hides both the result row and the detail link; codes "1" to "3" hide
            // only the result row; for any code outside "0" to "9" none of these views are
            // changed.
            holder.answer_finished_type.setText("待提交");
            holder.ll_answer_finished_result.setVisibility(View.GONE);
            holder.answer_info.setVisibility(View.GONE);
        }
        else if ("1".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("审核中");
            holder.ll_answer_finished_result.setVisibility(View.GONE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("2".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("已取消");
            holder.ll_answer_finished_result.setVisibility(View.GONE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("3".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("已举报");
            holder.ll_answer_finished_result.setVisibility(View.GONE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("4".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("未通过");
            // Codes "4" to "9" show the stored reason text in the result row, whatever the
            // outcome.
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("5".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("已通过");
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("6".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("待仲裁");
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("7".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("仲裁失败");
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("8".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("仲裁成功");
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }
        else if ("9".equals(tmp_tca.getAnswerType())){
            holder.answer_finished_type.setText("已完结");
            holder.answer_finished_result.setText(tmp_tca.getAnswerNopassreason());
            holder.ll_answer_finished_result.setVisibility(View.VISIBLE);
            holder.answer_info.setVisibility(View.VISIBLE);
        }

        //提交时间
        if (tmp_tca.getAnswerCreat()!=null&&!"".equals(tmp_tca.getAnswerCreat())){
            // The creation time is formatted here a second time, copied into a new Date first; the
            // line is hidden when there is no creation time.
            holder.answer_finished_time.setVisibility(View.VISIBLE);
            Date date = new Date(tmp_tca.getAnswerCreat().getTime());
            holder.answer_finished_time.setText(dateTimeFormat.format(date));
        }
        else {
            holder.answer_finished_time.setVisibility(View.GONE);
        }

        //审核时间
        if (tmp_tca.getAnswerReviewtime()==null){
            // A missing review time shows the unreviewed label instead of a date.
            holder.answer_review_time.setText("未审核");
        }
        else {
            Date date = new Date(tmp_tca.getAnswerReviewtime().getTime());
            holder.answer_review_time.setText(dateTimeFormat.format(date));
        }

        //不通过
        holder.tvAnswerNopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting needs confirmation; only the positive button sends "2" through
                // PushReviewInfo.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("异常参与处理");
                builder.setMessage("您确定不通过该次提交吗？");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // tmp_tca was captured when the row was bound, so the request
                                // concerns this row's answer even if positions change before the
                                // tap.
                                PushReviewInfo(tmp_tca,"2");
                            }
                        });

                // The negative button does nothing itself; AlertDialog dismisses the dialog on any
                // button press by default.
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });

                // The new dialog is stored in the shared field before it is shown.
                dialog = builder.create();
                dialog.show();
            }
        });

        //通过
        holder.tvAnswerPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing also needs confirmation; the message warns that the reward goes straight
                // to the participant's account, and the positive button sends "1".
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("异常参与处理");
                builder.setMessage("您确定通过该次提交吗，确认后相应参与酬劳将会直接进入对方账户！");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                PushReviewInfo(tmp_tca,"1");
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });

                dialog = builder.create();
                dialog.show();
            }
        });

        //任务答案详情
        holder.answer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**判断当前日期与答案创建日期，超过3天就无法进行查看 */
                Date currentDate=new Date();
                // The elapsed time since creation is in whole hours, truncated by integer
                // division. For example, 72 h 59 min gives 72 and is still allowed, while 73 h
                // gives 73 and is blocked. A missing creation time counts as 0 and is blocked.
                long tmp=(currentDate.getTime()-(tmp_tca.getAnswerCreat() == null ? 0 : tmp_tca.getAnswerCreat().getTime()))/(1000 * 60 * 60 );
                System.out.println(TAG+" tmp:"+String.valueOf(tmp));
                Long tmp_long=new Long(tmp);
                // The hour count is compared as an int and only more than 72 blocks, so exactly 72
                // whole hours still opens the detail.
                if (tmp_long.intValue()>72) {
                    ToastUtils.showSafeToast(mContext, "无法查看3天前任务");
                }
                else {
                    // The detail screen receives the whole answer as a JSON string under "task",
                    // opened with clear-top and no animation.
                    Intent intent = new Intent(mContext, MyFinishTaskDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    Bundle bundle = new Bundle();
                    String taskstr = JSON.toJSONString(tmp_tca);
                    bundle.putString("task", taskstr);
                    System.out.println("taskstr:" + taskstr);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        //聊天
        holder.tvChatWithJoined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnjoyshopApplication.getInstance();
                // Chat needs a logged-in user; without one from getUser_2 a toast is shown and
                // nothing is opened.
                if (EnjoyshopApplication.getUser_2() == null) {
                    ToastUtils.showSafeToast(mContext, "请登录后操作");
                    return;
                }
                else {

                    Intent intent = new Intent(mContext, SessionActivity.class);
                    Bundle bundle = new Bundle();

                    // The session is opened with the participant shown on the row as sessionId,
                    // sessionType 1, and an empty nickname.
                    bundle.putString("sessionId", tmp_tca.getAnswerDestype());
                    bundle.putInt("sessionType", 1);
                    bundle.putString("enterway", "normal");
                    bundle.putString("targetnickname", "");

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });

        // The bound position is stored for the row click dispatch in onClick; it is refreshed
        // whenever the row is bound again.
        holder.itemView.setTag(position);
    }

    /**
     * Looks up the row's views once per holder so that each bind only sets text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView answer_title,answer_finished_type,tVParticipantUser;
        public TextView tvAnswerCreateTime,answer_review_time;
        public TextView answer_finished_time;
        public LinearLayout ll_answer_finished_result;
        public TextView answer_finished_result;
        public TextView tvAnswerNopass;
        public TextView tvAnswerPass;
        public TextView answer_info;
        public TextView tvChatWithJoined;

        public ViewHolder(View itemView) {
            super(itemView);
            answer_title=(TextView) itemView.findViewById(R.id.answer_title);
            answer_finished_type=(TextView) itemView.findViewById(R.id.answer_finished_type);
            tVParticipantUser=(TextView) itemView.findViewById(R.id.tVParticipantUser);
            tvAnswerCreateTime=(TextView)itemView.findViewById(R.id.tvAnswerCreateTime);
            answer_finished_time=(TextView) itemView.findViewById(R.id.answer_finished_time);
            answer_review_time=(TextView) itemView.findViewById(R.id.answer_review_time);
            ll_answer_finished_result=(LinearLayout) itemView.findViewById(R.id.ll_answer_finished_result);
            answer_finished_result=(TextView) itemView.findViewById(R.id.answer_finished_result);
            tvAnswerNopass=(TextView)itemView.findViewById(R.id.tvAnswerNopass);
            tvAnswerPass=(TextView)itemView.findViewById(R.id.tvAnswerPass);
            answer_info=(TextView) itemView.findViewById(R.id.answer_info);
            tvChatWithJoined=(TextView)itemView.findViewById(R.id.tvChatWithJoined);
        }
    }
}
