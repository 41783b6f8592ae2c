/*
 * Binds a list of long-task answers into a RecyclerView where the task owner reviews exception
 * submissions. Each row shows the task type, the masked participant account, timestamps and a
 * status label picked from the answer type code. Pass and fail buttons open a confirmation dialog
 * and then post the decision through PushReviewInfo; a success or timeout reply removes that
 * answer from the shared list and rebinds every row. Other row buttons open a detail screen, only
 * for answers less than 73 hours old, or a one-to-one chat when a user is logged in. Whole-row
 * clicks go through the adapter's own onClick, which reads the position stored in the row tag and
 * passes it to the registered OnItemClickListener.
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

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishLongTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

/**
 * The adapter is itself the View.OnClickListener, so one listener object serves every inflated row
 * view and tells rows apart only by their tag.
 */
public class LongExcSubmitManageAdapter extends RecyclerView.Adapter<LongExcSubmitManageAdapter.ViewHolder> implements View.OnClickListener{
    private  String TAG ="NormalExcSubmitManageAdapter ";
    /**
     * The constructor stores the caller's list reference directly, so the caller and the adapter
     * work on the same list; changes made outside must be followed by a notify call for the rows
     * to match.
     */
    private List<TaskCenterLongAnswer> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * One 24-hour-clock formatter shared by every row, used for the get, submit and review times.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the most recently created confirmation dialog; every pass or fail click replaces it
     * with a new one.
     */
    private AlertDialog dialog;
    public LongExcSubmitManageAdapter(List<TaskCenterLongAnswer> datas, Context context){
        this.mDatas=datas;
        this.mContext = context;
    }
    /**
     * Answer_value "1" sends a pass and "2" a fail, each with its matching reason text; any other
     * value is sent with an empty reason. The request carries the answer id and the task creator's
     * user name. Only the trimmed replies "success" and "timeout" change the list; "fail" shows a
     * server-error toast, and any other reply is ignored with no message.
     */
    private void PushReviewInfo(final TaskCenterLongAnswer tca, final String Answer_value) {
        String  Answer_reason="";
        if("1".equals(Answer_value)){
            Answer_reason="通过";
        }else if("2".equals(Answer_value)){
            Answer_reason="不通过";
        }
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + "ReviewExceptionLongTaskAnswer")
                .addParams("answervalue", Answer_value)
                .addParams("answerid", tca.getAnswerId())
                .addParams("answerreason", Answer_reason)
                .addParams("username", tca.getTaskCreatUser())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On a network error the row stays in the list, so the reviewer can press
                        // the button again.
                        ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "服务端异常，请稍后重试");
                        } else if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "异常已处理");
                            // remove(Object) finds the answer by equality instead of by position,
                            // so it still hits the right entry if rows moved after binding.
                            // notifyDataSetChanged then rebinds all rows, which also rewrites each
                            // row's position tag.
                            mDatas.remove(tca);
                            notifyDataSetChanged();
                        }else if ("timeout".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "异常已处理");
                            mDatas.remove(tca);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Starts activity class c with a bundle holding mainType V, the id, and entryWay fixed to
     * "localmine".
     */
    private void StartActivity_Task(String V, String id,Class c) {
        Intent intent = new Intent(mContext, c);
        Bundle bundle = new Bundle();
        bundle.putString("mainType", V);
        bundle.putString("entryWay", "localmine");
        bundle.putString("id", id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void addData(List<TaskCenterLongAnswer> mData)
    {
        // Forwards to the two-argument overload with index 0.
        addData(0,mData);
    }
    private TaskCenterLongAnswer getData(int position){
        return  mDatas.get(position);
    }
    /**
     * New items are always appended at the end and notified as inserted there, whatever the index.
     */
    public void addData(int index, List<TaskCenterLongAnswer> mData)
    {
        // A null or empty list is ignored and fires no notification.
        if(mData!=null&&mData.size()>0)
        {
            mDatas.addAll(mData);
            // The insert range starts at the old size. Example: 5 rows plus 3 new gives size 8, so
            // the range starts at 8 - 3 = 5 and covers 3 items.
            notifyItemRangeInserted(mDatas.size() - mData.size(), mData.size());
        }
    }

    /**
     * 清除数据
     */
    public void clearData()
    {
        // The size is read before clear(), because after clearing it would be 0 and the removal
        // notice would cover no rows.
        int count = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, count);

    }

    public void deleteData(Sys_login sys_login) {
        mDatas.remove(sys_login);
        notifyDataSetChanged();
    }
    /**
     * Returns the live backing list, not a copy, so edits through it skip the adapter's
     * notifications.
     */
    public List<TaskCenterLongAnswer> getDatas(){
        return mDatas;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context, so rows inflate with the RecyclerView's
        // theme.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mInflater.inflate(
                R.layout.item_normal_exception_submit_answer_info, viewGroup,
                false);
        // Every row view gets the adapter as its click listener; the position it reports comes
        // from the tag set at the end of onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView answer_title, answer_finished_type,tVParticipantUser,tvAnswerCreateTime,answer_finished_time,
                answer_review_time,answer_finished_result,  tvAnswerNopass,tvAnswerPass,answer_info,tvChatWithJoined;
        public LinearLayout ll_answer_finished_result;

        public ViewHolder(View view) {
            super(view);
            answer_title = view.findViewById(R.id.answer_title);
            answer_finished_type = view.findViewById(R.id.answer_finished_type);
            tVParticipantUser = view.findViewById(R.id.tVParticipantUser);
            tvAnswerCreateTime = view.findViewById(R.id.tvAnswerCreateTime);
            answer_finished_time = view.findViewById(R.id.answer_finished_time);
            answer_review_time = view.findViewById(R.id.answer_review_time);
            ll_answer_finished_result = view.findViewById(R.id.ll_answer_finished_result);
            answer_finished_result = view.findViewById(R.id.answer_finished_result);
            tvAnswerNopass = view.findViewById(R.id.tvAnswerNopass);
            tvAnswerPass = view.findViewById(R.id.tvAnswerPass);
            answer_info = view.findViewById(R.id.answer_info);
            tvChatWithJoined = view.findViewById(R.id.tvChatWithJoined);
        }
    }

    @Override
    public void onBindViewHolder(final LongExcSubmitManageAdapter.ViewHolder viewHolder, int i) {
        // The answer comes from the current adapter position; everything below reads from this one
        // object, and the click listeners capture it.
        final TaskCenterLongAnswer tca = getData(i);
        // The whole answer is turned into JSON only for the console log below.
        String str= JSON.toJSONString(tca);
        System.out.println(TAG+"str:"+str);
        System.out.println("TaskCenterMain getTaskId:"+tca.getTaskId()+"  getAnswerCreat:"+tca.getAnswerCreatuser()
                +"  getAnswerValue:"+tca.getAnswerType()+"  position:"+String.valueOf(i));

            viewHolder.answer_title.setText(tca.getTaskType());

        // When the participant account is null, the text view is not touched at all.
        if(tca.getAnswerCreatuser()!=null){
            viewHolder.tVParticipantUser.setText( StringUtils.getHideAccount(tca.getAnswerCreatuser()));
        }
            // The get time is formatted with no null check, unlike the submit and review times
            // below.
            viewHolder.tvAnswerCreateTime.setText(dateFormat.format(tca.getAnswerGettime()));

            // Status codes 0 to 9 choose the label. Code 0 hides both the result block and the
            // details button; codes 1 to 3 show only the details button; codes 4 to 9 also fill
            // and show the result block with the not-passed reason text. Any other code leaves the
            // label and visibility as they were last bound.
            if ("0".equals(tca.getAnswerType())) {
                viewHolder.answer_finished_type.setText("待提交");
                viewHolder.ll_answer_finished_result.setVisibility(View.GONE);
                viewHolder.answer_info.setVisibility(View.GONE);
            } else if ("1".equals(tca.getAnswerType())) {
                viewHolder.answer_finished_type.setText("审核中");
                viewHolder.ll_answer_finished_result.setVisibility(View.GONE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            } else if ("2".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("已取消");
                viewHolder.ll_answer_finished_result.setVisibility(View.GONE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            } else if ("3".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("已举报");
                viewHolder.ll_answer_finished_result.setVisibility(View.GONE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            } else if ("4".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("未通过");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            } else if ("5".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("已通过");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            }else if ("6".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("待仲裁");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            }else if ("7".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("仲裁失败");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            }else if ("8".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("仲裁成功");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            }else if ("9".equals(tca.getAnswerType())){
                viewHolder.answer_finished_type.setText("已完结");
                viewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
                viewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
                viewHolder.answer_info.setVisibility(View.VISIBLE);
            }

        /*提交时间*/
        if (tca.getAnswerCreattime() != null && !"".equals(tca.getAnswerCreattime())) {
            // The submit time row is shown only when a submit time exists and hidden otherwise.
            viewHolder.answer_finished_time.setVisibility(View.VISIBLE);
            // A new Date is built from the epoch milliseconds and then formatted with the shared
            // pattern.
            Date taskReceiveTime2 = new Date(tca.getAnswerCreattime()
                    .getTime());
            viewHolder.answer_finished_time.setText(dateFormat.format(taskReceiveTime2));
        } else {
            viewHolder.answer_finished_time.setVisibility(View.GONE);
        }
        /*审核时间*/
        if (tca.getAnswerReviewtime() != null && !"".equals(tca.getAnswerReviewtime())) {
            Date taskReceiveTime2 = new Date(tca.getAnswerReviewtime()
                    .getTime());
            viewHolder.answer_review_time.setText(dateFormat.format(taskReceiveTime2));
        } else {
            // With no review time, a fixed placeholder label is shown instead of a date.
            viewHolder.answer_review_time.setText("未审核");
        }

        // The listeners are set again on every bind so each button captures the answer of the row
        // being bound, not of a row the holder showed before it was recycled.
        viewHolder.tvAnswerNopass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("异常参与处理");
                            builder.setMessage("您确定不通过该次提交吗？");
                            builder.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            // The fail decision is sent only after the user
                                            // confirms; the server reply then decides whether the
                                            // row is removed.
                                            PushReviewInfo(tca, "2");

                                        }
                                    });

                            // The cancel button has an empty handler and sends nothing; the dialog
                            // just closes.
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
                    // The pass button follows the same confirm-then-send flow, and its message
                    // warns that confirming sends the participant's reward straight to their
                    // account.
                    viewHolder.tvAnswerPass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("异常参与处理");
                            builder.setMessage("您确定通过该次提交吗，确认后相应参与酬劳将会直接进入对方账户！");
                            builder.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Sends the pass decision with value "1".
                                            PushReviewInfo(tca, "1");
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
                    /*查看详情*/
                    viewHolder.answer_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Age is in whole hours, cut down by integer division (1000 * 60 * 60
                            // = 3,600,000 ms per hour). For example, 72 h 59 min gives 72 and the
                            // details still open. 73 h or more gives 73 or above and is blocked,
                            // as is a missing creation time, which counts as 0.
                            Date now = new Date();
                            long tmp = (now.getTime() - (tca.getAnswerCreattime() == null ? 0 : tca.getAnswerCreattime().getTime())) / (1000 * 60 * 60);
                            System.out.println(TAG + " tmp:" + String.valueOf(tmp));
                            // The hour count is narrowed to int before the 72-hour check.
                            Long l = new Long(tmp);
                            if (l.intValue() > 72) {
                                ToastUtils.showSafeToast(mContext, "无法查看3天前任务");
                            } else {
                                Intent intent = new Intent(mContext, MyFinishLongTaskDetailActivity.class);
                                // CLEAR_TOP reuses an existing detail activity in the back stack
                                // instead of stacking another on top of it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                Bundle bundle = new Bundle();
                                // The detail screen gets the whole answer as a JSON string under
                                // the key "task".
                                String task = JSON.toJSONString(tca);
                                bundle.putString("task", task);
                                System.out.println("taskstr:" + task);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    /*聊天*/
                    viewHolder.tvChatWithJoined.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            EnjoyshopApplication.getInstance();
                            // A null user from the application means nobody is logged in, so the
                            // chat is not opened and only a toast is shown.
                            if (EnjoyshopApplication.getUser_2() == null) {
                               ToastUtils.showSafeToast(mContext,"请登录后操作");
                            }else{
                                Intent intent = new Intent(mContext,SessionActivity.class);
                                Bundle bundle=new Bundle();
                                // The chat opens with the participant shown on the row as a
                                // one-to-one session (sessionType 1).
                                bundle.putString("sessionId", tca.getAnswerCreatuser());
                                bundle.putInt ("sessionType", 1);
                                bundle.putString("enterway", "normal");
                                // An empty nickname is passed, since the row holds only the
                                // participant's account.
                                bundle.putString("targetnickname", "");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    /*
                     * 将事先设定的值附加到整个目录项中，以便点击事件得知点击了哪一项
             */
        viewHolder.itemView.setTag(i);
        
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, row clicks do nothing.
        if(mOnItemClickListener!=null)
        {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Callback for whole-row clicks; position is the adapter index stored in the row's tag when it
     * was bound.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);//声明一个方法

    }
    /**
     * Replaces any earlier listener; passing null turns row-click callbacks off.
     */
    public void  setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;//注入监听器
    }
}
