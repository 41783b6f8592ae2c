/*
 * Binds a list of the user's own long tasks into RecyclerView rows and wires each row's action
 * buttons. The caller passes in the backing list, and the adapter edits it in place through
 * addData, deleteData and clearData, and after successful stop or cancel requests, issuing a
 * RecyclerView notify call after each change. onBindViewHolder maps the task's one-letter state to
 * a label, a colour and a set of visible buttons, fills in the dates and counts, and attaches
 * click handlers. Those handlers either open other activities with the task serialized as JSON, or
 * confirm and then send stop or cancel requests over HTTP. Taps on a whole row reach the
 * registered OnItemClickListener through the adapter's own onClick, which reads the position
 * stored in the row's tag during binding.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.AnswerSubmitReviewActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskToppingActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ReModifyLongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

/**
 * Implements View.OnClickListener itself, so one listener instance is attached to every row's
 * itemView in onCreateViewHolder; onClick shows how the row position is recovered.
 */
public class MyPushLongTaskAdapter extends RecyclerView.Adapter<MyPushLongTaskAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Reassigned from the parent's context on each onCreateViewHolder call, so it stays null until
     * the first row is created.
     */
    private LayoutInflater mInflater;
    private String TAG="MyPushLongTaskAdapter ";
    private Context mContext;
    private List<TaskCenterLong> mDatas;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, onClick ignores row
     * taps.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Holds the task parsed in requestLongTaskById. Each response replaces it, and that method's
     * copy button reads it only when pressed.
     */
    private TaskCenterLong tcl=new TaskCenterLong();

    /**
     * Keeps the caller's list itself rather than a copy, so edits made here and edits made by the
     * caller act on the same list. getItemCount treats a null list as empty.
     */
    public MyPushLongTaskAdapter(List<TaskCenterLong> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    /**
     * 添加长任务到数据源，且更新UI
     * @param arrayList
     */
    public void addData(List<TaskCenterLong> arrayList){
        // Passes position 0, but the two-argument overload ignores the position, so the new tasks
        // still land at the end of the list.
        addData(0,arrayList);
    }

    /**
     * 删除数据源所有长任务，且更新UI
     */
    public void clearData(){
        //先记录删除前的数量
        int size = mDatas.size();
        //删除数据源所有内容
        mDatas .clear();
        //删除全部项目，告诉适配器应当移除一组
        notifyItemRangeRemoved(0,size);
    }

    /**
     * 删除数据源指定长任务，且更新UI
     */
    public void deleteData(TaskCenterLong tcl){
        // List.remove(Object) drops only the first element equal to the given task and does
        // nothing if none matches. The whole list is then rebound because the removed index is not
        // tracked.
        mDatas .remove(tcl);
        this.notifyDataSetChanged();
    }


    /**
     * 获取数据源
     * @return mDatas
     */
    public List<TaskCenterLong> getDatas() {
        // Returns the live backing list, not a copy, so a caller that changes it must notify the
        // adapter itself.
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas==null ? 0:mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored at the end of onBindViewHolder, so it reflects
        // where the row sat when it was last bound.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Callback for taps on a whole row. The position argument is the value taken from the row's
     * tag, not a fresh adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /* 设置接口回调 */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null turns row tap handling off again.
        this.mOnItemClickListener = listener;
    }

    /**
     * 在数据源的尾部添加数据，并从指定位置起更新UI
     * @param position 位置
     * @param arrayList 数据列表
     */
    public void addData(int position, List<TaskCenterLong> arrayList) {
        // Null or empty input is ignored entirely, and no notify call is made.
        if (arrayList != null && arrayList.size() > 0) {
            // New items always go to the end of the list, whatever the position.
            mDatas.addAll(arrayList);
            // For example, 5 existing items plus 3 new ones notify an insert at 5 of 3 items.
            this.notifyItemRangeInserted(mDatas.size() - arrayList.size(), arrayList.size());
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, int i) {
        // Reads by adapter position; getData does no bounds check, so i must be within the list.
        final TaskCenterLong data = getData(i);
        // Serializes the whole task with fastjson only to print it to standard output.
        String str=JSON.toJSONString(data);
        System.out.println(TAG+"str:"+str);
        //设置图标
        mViewHolder.iv_task_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.hu,null));
        //设置任务名称(标题)
        mViewHolder.task_title.setText(data.getTaskTitle());
        //设置价格
        mViewHolder.task_price.setText(String.valueOf(data.getTaskUnitprice()));
        // The state is a one-letter code, and each branch below sets the label, colour and visible
        // controls. Codes y, f, s, p and n keep the button bar visible; r shows the failure-reason
        // panel instead; c and any other code hide both the bar and the panel. A null state
        // reaches the last branch, because the literals are the receivers of equals.
        String state=data.getTaskState();
        //设置任务状态，同时设置状态相关操作
        if ("y".equals(state)){
            // In progress: stop, review, modify and top are offered, and cancel and share stay
            // hidden.
            mViewHolder.task_state.setText("进行中");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.darkslateblue));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.VISIBLE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_modification.setVisibility(View.VISIBLE);
            mViewHolder.task_topping.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if ("f".equals(state)){
            // Finished uses the same layout as stopped (s) and paused (p): only the review button
            // remains in the bar. The three states differ only in their label, not their grey
            // colour.
            mViewHolder.task_state.setText("已完成");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if ("s".equals(state)){
            mViewHolder.task_state.setText("已停止");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if ("p".equals(state)){
            mViewHolder.task_state.setText("已暂停");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if ("n".equals(state)){
            // Under review: cancel is the only button shown, and after confirmation it leads to
            // cancletask.
            mViewHolder.task_state.setText("审核中");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.orange));
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_cancle.setVisibility(View.VISIBLE);
            mViewHolder.task_review.setVisibility(View.GONE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if ("r".equals(state)){
            // Publish failed: only the topping button and the two panels are set here. The other
            // buttons are left as they are, since the whole bar that contains them is hidden.
            mViewHolder.task_state.setText("发布失败");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.red));
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.VISIBLE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);

        }else if ("c".equals(state)){
            // Cancelled: neither the failure panel nor the button bar is shown.
            mViewHolder.task_state.setText("已取消");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);
        }else {
            // Any other code, null included, gets a fallback label and no panels.
            mViewHolder.task_state.setText("未定义");
            mViewHolder.task_topping.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);
        }
        //设置发布时间
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // curDate and str1 are reused for both timestamps. Each value's getTime() milliseconds are
        // wrapped in a java.util.Date and formatted as yyyy-MM-dd HH:mm:ss in the device's default
        // time zone.
        Date curDate;
        String str1;
        // Skipped when the creation time is null, and the same applies to the end time below.
        if (data.getTaskCreattime()!=null){
            curDate=new Date(data.getTaskCreattime().getTime());
            str1 = formatter.format(curDate);
            mViewHolder.task_releasetime.setText(str1);
        }
        //设置有效时间
        if (data.getTaskEndtime()!=null){
            curDate=new Date(data.getTaskEndtime().getTime());
            str1 = formatter.format(curDate);
            mViewHolder.task_endtime.setText(str1);
        }
        //设置已完成量、已取消量、已举报量
        mViewHolder.task_finished_num.setText(String.valueOf(data.getTaskCompletednum()));
        mViewHolder.task_cancleed_num.setText(String.valueOf(data.getTaskCancellednum()));
        mViewHolder.task_reported_num.setText(String.valueOf(data.getTaskReportednum()));
        //设置任务发布量、已审核量、未审核量
        int finishnum=data.getTaskCompletednum();
        int passednum=data.getTaskPassednum();
        int notpassednum=data.getTaskNopassednum();
        mViewHolder.task_release_num.setText(String.valueOf(data.getTaskNum()));
        mViewHolder.task_alreadyreview_num.setText(String.valueOf(passednum+notpassednum));
        int notreviewnum=finishnum-passednum-notpassednum;
        mViewHolder.task_notreview_num.setText(String.valueOf(notreviewnum));
        // Runs after the state branches, so a pending review makes the review button visible even
        // in states that hid it, such as n. With 3 unreviewed the button shows; with 0 the state's
        // choice stands.
        if (notreviewnum>0){
            mViewHolder.task_review.setVisibility(View.VISIBLE);
        }
        //设置失败原因
        mViewHolder.task_result.setText(data.getTaskResult());
        // Filled for every state, but only seen where ll_task_result is visible, which is state r.
        mViewHolder.task_result.setTextColor(Color.RED);
        //复制口令
        mViewHolder.task_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the task's password in a dialog whose positive button copies it to the
                // clipboard as plain text. An empty password gives a toast instead of the dialog.
                if (!"".equals(data.getTaskPassword())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("口令");
                    builder.setMessage(data.getTaskPassword());
                    builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", data.getTaskPassword());
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.showSafeToast(mContext,"已复制");
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else {
                    ToastUtils.showSafeToast(mContext,"未检测到有效口令");
                }
            }
        });
        //停止此任务
        mViewHolder.task_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms; the negative button's handler is empty,
                // and AlertDialog dismisses itself on either button.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定停止当前任务吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes this row's stop button so stoptask can disable it while the
                        // request runs. data is the task captured when the row was bound.
                        stoptask(data,mViewHolder.task_stop);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
        //修改此任务
        mViewHolder.task_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("TaskCenterMain getTaskId:"+data.getTaskId()
                        +"   getMainCreat"+data.getTaskCreatuser()
                        +"   getMainEndtime"+data.getTaskEndtime());
                // Modify, and top below, hand the complete task to the next activity as a JSON
                // string under the bundle key task.
                Intent intent = new Intent(mContext, ReModifyLongTaskActivity.class);
                String taskstr=JSON.toJSONString(data);
                Bundle bundle= new Bundle();
                bundle.putString("task",taskstr);
                System.out.println("taskstr:"+taskstr);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //置顶此任务
        mViewHolder.task_topping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("TaskCenterMain getTaskId:"+data.getTaskId()
                        +"   getMainCreat"+data.getTaskCreatuser()
                        +"   getMainEndtime"+data.getTaskEndtime());
                // Same hand-off as modify, but it starts the topping screen.
                Intent intent = new Intent(mContext, LongTaskToppingActivity.class);
                String taskstr=JSON.toJSONString(data);
                Bundle bundle= new Bundle();
                bundle.putString("task",taskstr);
                System.out.println("taskstr:"+taskstr);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //取消此任务
        mViewHolder.task_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定要取消未审核任务吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // As with stop, the request goes out only after confirmation and disables
                        // the cancel button while it is pending.
                        cancletask(data,mViewHolder.task_cancle);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
        //审核此任务长任务
        mViewHolder.task_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(TAG+"mViewHolder.task_review long start");
                Intent intent = new Intent(mContext, AnswerSubmitReviewActivity.class);
                Bundle bundle= new Bundle();
                String taskstr=JSON.toJSONString(data);
                // Besides the task JSON, the review screen receives tasktype set to long in the
                // same bundle.
                bundle.putString("tasktype", "long");
                bundle.putString("task",taskstr);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //将position保存在itemView的Tag中，以便点击时进行获取
        mViewHolder.itemView.setTag(i);
    }

    /**
     * 取消此任务
     */
    private void cancletask(TaskCenterLong tcm, final TextView task_cancle) {
        // Disabled before the request so a second tap cannot send another cancel while this one is
        // pending, and enabled again when it ends.
        task_cancle.setEnabled(false);
        System.out.println("cancletask mainid:" + tcm.getTaskId());
        // Sends mainid and the creator's username as GET query parameters to CancleLongTask under
        // EnjoyshopApplication.UsableUrl; the callbacks below run when the request ends.
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "CancleLongTask")
                .addParams("mainid", tcm.getTaskId())
                .addParams("username", tcm.getTaskCreatuser())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "stoptask onError", true);
                        task_cancle.setEnabled(true);
                        ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "stoptask response:"+response, true);
                        // Replies are compared after trimming. Only an exact fail or success
                        // changes the UI; any other body is just logged.
                        if ("fail".equals(response.trim())) {
                            task_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(mContext,"停止任务失败");
                        } else if ("success".equals(response.trim())) {
                            task_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(mContext,"停止任务成功");
                            // Removing by object rather than by position stays correct even if the
                            // list shifted since the dialog opened; every row is then rebound.
                            mDatas.remove(tcm);
                            MyPushLongTaskAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 按任务id获取长任务，并弹窗显示其口令
     */
    private void requestLongTaskById(String mainid) {
        // Fetches one task by id from LongTaskGetById, using the username from
        // EnjoyshopApplication.getUser_2(), and offers its password for copying.
        LogUtil.d(TAG, "requestLongTaskById start", true);
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "LongTaskGetById")
                .addParams("mainid", mainid)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onError", true);
                        ToastUtils.showSafeToast(mContext,"网络异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onResponse:"+response, true);
                        // A fail reply returns early, so the parse below is only attempted on
                        // other bodies.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
                            return;
                        }
                        // Parses the trimmed body with fastjson into the shared tcl field,
                        // replacing whatever an earlier response stored there.
                        tcl = JSON.parseObject(response.trim(), TaskCenterLong.class);
                        if (!"".equals(tcl.getTaskPassword())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("口令");
                            builder.setMessage(tcl.getTaskPassword());
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Reads tcl when the button is pressed, so it copies the
                                    // password from whichever response was parsed last.
                                    ClipData clipData = ClipData.newPlainText("Label", tcl.getTaskPassword());
                                    cmb.setPrimaryClip(clipData);
                                    ToastUtils.showSafeToast(mContext,"已复制");
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            ToastUtils.showSafeToast(mContext,"未检测到有效口令");
                        }
                    }
                });
    }

    /**
     * 停止此任务
     */
    private void stoptask(TaskCenterLong tcm, final TextView task_stop) {
        // Disabled before the request so the stop cannot be sent twice while one is pending, and
        // enabled again when it ends.
        task_stop.setEnabled(false);
        // Unlike cancel, stop is sent as a POST form, with the same two parameters, to
        // StopLongTask.
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + "StopLongTask")
                .addParams("mainid", tcm.getTaskId())
                .addParams("username",tcm.getTaskCreatuser())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"stoptask onError",true);
                        task_stop.setEnabled(true);
                        ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"stoptask response:"+response,true);
                        // Same reply handling as cancletask: a trimmed fail re-enables the button
                        // with an error toast. A trimmed success re-enables it, says the remaining
                        // points settle the next day, removes the task by equals and rebinds every
                        // row.
                        if ("fail".equals(response.trim())){
                            task_stop.setEnabled(true);
                            ToastUtils.showSafeToast(mContext,"任务停止失败！");
                        }else if ("success".equals(response.trim())) {
                            task_stop.setEnabled(true);
                            ToastUtils.showSafeToast(mContext,"任务停止成功，剩余积分将在次日结算至您的账户！");
                            mDatas.remove(tcm);
                            MyPushLongTaskAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Plain list access used by onBindViewHolder, with no bounds or null check.
     */
    private TaskCenterLong getData(int i){ return mDatas.get(i);}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates item_mylongtask_info with attachToRoot false, because RecyclerView attaches the
        // row itself. The adapter is then registered as the row's click listener.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        //加载一个子布局文件
        View itemView = mInflater.inflate(R.layout.item_mylongtask_info, viewGroup, false);
        //进行点击注册
        itemView.setOnClickListener(this);
        //此处的view本作为参数传进ViewHolder中，用于操作其子控件
        MyPushLongTaskAdapter.ViewHolder myViewHolder = new MyPushLongTaskAdapter.ViewHolder(itemView);
        //返回ViewHolder
        return myViewHolder;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter. It looks up every
     * child view of the row once, at creation, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_task_icon;                //图标

            public TextView task_title;                   //标题
            public TextView task_state;                   //状态(进行中、已完成、已停止、已暂停)
            public TextView task_price;                   //单价

            public TextView task_releasetime;             //发布时间
            public TextView task_endtime;                 //有效时长

            public TextView task_finished_num;            //已完成量
            public TextView task_cancleed_num;            //已取消量
            public TextView task_reported_num;            //已举报量

            public TextView task_release_num;             //发布量
            public TextView task_alreadyreview_num;       //已审量
            public TextView task_notreview_num;           //未审量
            public LinearLayout ll_task_result;           //失败结果显示区域
            public TextView task_result;                  //发布结果(失败原因)

            public LinearLayout ll_task_btn;

            public TextView task_stop;                    //停止此任务
            public TextView task_modification;            //修改此任务
            public TextView task_cancle;                  //取消此任务
            public TextView task_share;                   //分享此任务
            public TextView task_review;                  //审核此任务
            public TextView task_topping;                 //任务置顶

            /**
             * Each id must exist in item_mylongtask_info; a missing one leaves its field null, and
             * binding would then fail when it uses that field.
             */
            public ViewHolder(View itemView){
                super(itemView);

                iv_task_icon=(ImageView)itemView.findViewById(R.id.iv_task_icon);

                task_title=(TextView) itemView.findViewById(R.id.task_title);
                task_state=(TextView) itemView.findViewById(R.id.task_state);
                task_price=(TextView) itemView.findViewById(R.id.task_price);

                task_releasetime = (TextView)itemView.findViewById(R.id.task_releasetime);
                task_endtime = (TextView)itemView.findViewById(R.id.task_endtime);

                task_finished_num=(TextView)itemView.findViewById(R.id.task_finished_num);
                task_cancleed_num=(TextView)itemView.findViewById(R.id.task_cancleed_num);
                task_reported_num=(TextView)itemView.findViewById(R.id.task_reported_num);

                task_release_num=(TextView)itemView.findViewById(R.id.task_release_num);
                task_alreadyreview_num=(TextView)itemView.findViewById(R.id.task_alreadyreview_num);
                task_notreview_num=(TextView)itemView.findViewById(R.id.task_notreview_num);

                ll_task_result = (LinearLayout)itemView.findViewById(R.id.ll_task_result);
                task_result=(TextView)itemView.findViewById(R.id.task_result);

                ll_task_btn = (LinearLayout)itemView.findViewById(R.id.ll_task_btn);

                task_stop=(TextView)itemView.findViewById(R.id.task_stop);
                task_modification=(TextView)itemView.findViewById(R.id.task_modification);
                task_cancle = (TextView)itemView.findViewById(R.id.task_cancle);
                task_share=(TextView)itemView.findViewById(R.id.task_share);
                task_review=(TextView)itemView.findViewById(R.id.task_review);
                task_topping =(TextView)itemView.findViewById(R.id.task_topping);


            }
        }
}
