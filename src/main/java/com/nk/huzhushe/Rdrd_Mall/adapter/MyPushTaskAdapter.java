/*
 * Backs a RecyclerView list of the user's own published tasks, binding each TaskCenterMain into a
 * card with its title, unit price, status label, timestamps and completion and review counts.
 * onBindViewHolder maps the one-letter status from getMainIsuse to a label, a colour and a set of
 * action buttons, then wires each button. Share shows the task's password with a copy option, stop
 * and cancel ask for confirmation and then call stoptask or cancletask, and modify and review open
 * other activities with the task serialized to JSON under the "task" key. The stop and cancel
 * requests go to EnjoyshopApplication.UsableUrl plus an endpoint name, and on a "success" body
 * they remove the task from the shared list mDatas and refresh the whole list. Row taps reach the
 * registered OnItemClickListener through the adapter itself, which reads the position stored as
 * the row view's tag.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.nk.huzhushe.Rdrd_Mall.activity.ReModifyActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class MyPushTaskAdapter extends RecyclerView.Adapter<MyPushTaskAdapter.ViewHolder> implements View.OnClickListener{
    private String TAG = "MyPushTaskAdapter ";
    /**
     * Used for resources, dialogs, toasts, the clipboard service and starting activities, so every
     * callback in this adapter depends on it.
     */
    private Context mContext;
    /**
     * Held by reference, not copied in the constructor, so addData, clearData, deleteData and the
     * stop and cancel success paths all change the caller's own list.
     */
    private List<TaskCenterMain> mDatas;
    /**
     * Reassigned on every onCreateViewHolder call from the parent's context; nothing else reads
     * it.
     */
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null, so row taps do
     * nothing before a listener is set.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Overwritten by requestTaskById with the parsed server response. Inside stoptask and
     * cancletask a parameter with the same name hides this field.
     */
    private TaskCenterMain tcm = new TaskCenterMain();

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view , int position);
    }

    /**
     * The inflater is not created here; onCreateViewHolder sets it from the parent view.
     */
    public MyPushTaskAdapter(List<TaskCenterMain> data, Context context) {
        mDatas = data;
        mContext = context;
    }

    /**
     * Looks up every view of item_mytask_info once per holder, so that binding a recycled row only
     * sets values and never calls findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView task_title;
        public TextView task_price;
        public TextView task_result;
        public TextView task_releasetime;
        public TextView task_endtime;

        public TextView task_release_num;
        public TextView task_finished_num;
        public TextView task_cancleed_num;
        public TextView task_reported_num;
        public TextView task_alreadyreview_num;
        public TextView task_notreview_num;

        public TextView task_state;
        public TextView task_stop;
        public TextView task_modification;
        public TextView task_cancle;
        public TextView task_review;
        public TextView task_share;

        /**
         * Row that holds the failure reason in task_result; only the "r" status makes it visible.
         */
        public LinearLayout ll_task_result;

        /**
         * Row of action buttons. The "r", "c" and unknown statuses hide it as a whole.
         */
        public LinearLayout ll_task_btn;
        public ImageView iv_task_icon;
        public ViewHolder(View view) {
            super(view);

            iv_task_icon = (ImageView) view.findViewById(R.id.iv_task_icon);

            task_title = (TextView) view.findViewById(R.id.task_title);
            task_state = (TextView) view.findViewById(R.id.task_state);
            task_price = (TextView) view.findViewById(R.id.task_price);
            task_releasetime = (TextView) view.findViewById(R.id.task_releasetime);
            task_endtime = (TextView) view.findViewById(R.id.task_endtime);

            task_finished_num = (TextView) view.findViewById(R.id.task_finished_num);
            task_cancleed_num = (TextView) view.findViewById(R.id.task_cancleed_num);
            task_reported_num = (TextView) view.findViewById(R.id.task_reported_num);

            task_release_num = (TextView) view.findViewById(R.id.task_release_num);
            task_alreadyreview_num = (TextView) view.findViewById(R.id.task_alreadyreview_num);
            task_notreview_num = (TextView) view.findViewById(R.id.task_notreview_num);

            ll_task_btn = (LinearLayout) view.findViewById(R.id.ll_task_btn);
            //控制
            task_stop = (TextView) view.findViewById(R.id.task_stop);
            task_modification = (TextView) view.findViewById(R.id.task_modification);
            task_cancle = (TextView) view.findViewById(R.id.task_cancle);
            task_share = (TextView) view.findViewById(R.id.task_share);
            task_review = (TextView) view.findViewById(R.id.task_review);

            ll_task_result = (LinearLayout) view.findViewById(R.id.ll_task_result);
            task_result = (TextView) view.findViewById(R.id.task_result);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView shows nothing instead of
        // failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer that onBindViewHolder sets on the item view, and binding always
        // happens before a row can be tapped.
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //add a new data
    public void addData(List<TaskCenterMain> data) {
        // Delegates to the two-argument form, so this batch also ends up at the end of the list.
        addData(0, data);
    }

    //add a new data
    public void addData(int position, List<TaskCenterMain> data) {
        // A null or empty batch is ignored. Items are always appended at the end of the list and
        // notified as inserted there.
        if((data != null) && (data.size() >0)){
            mDatas.addAll(data);
            // The inserted range starts at the old size. For example, a list of 5 plus a batch of
            // 3 gives a size of 8, so the range starts at 8 - 3 = 5 and covers 3 items.
            notifyItemRangeInserted(mDatas.size() - data.size(), data.size());
        }
    }

    // clear all data
    public void clearData() {
        // The count is taken before clearing, because after clear the size is 0 and the removal
        // notice would cover no rows.
        int count = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, count);
    }

    //delete a data
    public void deleteData(TaskCenterMain data){
        // List.remove(Object) drops only the first element equal to data. The index is not known
        // here, so the whole list is refreshed.
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    public List<TaskCenterMain> getDatas() {
        return mDatas;
    }

    private TaskCenterMain getData(int position) {
        return mDatas.get(position);
    }
    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int position) {
        // Throws if position is outside mDatas. The RecyclerView only asks for positions below
        // getItemCount.
        final TaskCenterMain data = getData(position);

        // Only used in the debug print below.
        final String str = JSON.toJSONString(data);

        System.out.println(TAG + "str:" + str);
        //设置图标

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.hu, null);
        mViewHolder.iv_task_icon.setImageBitmap(bitmap);



        mViewHolder.task_title.setText(data.getMainTitle());
        mViewHolder.task_price.setText(String.valueOf(data.getMainTaskunitprice()));


        // Status codes: "y" shows stop, review, share and modify. "f", "s" and "p" show only
        // review. "n" shows only cancel. "r" shows the result row and hides the buttons. "c" and
        // any other value hide the button row.
        if("y".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("进行中");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.darkslateblue));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.VISIBLE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.VISIBLE);//添加分享
            mViewHolder.task_modification.setVisibility(View.VISIBLE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);

            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if("f".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("已完成");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);

            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if("s".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("已停止");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);

            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if("p".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("已暂停");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.task_cancle.setVisibility(View.GONE);
            mViewHolder.task_stop.setVisibility(View.GONE);
            mViewHolder.task_review.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);

            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if("n".equals(data.getMainIsuse())){
            // While a task is under audit, the only action offered is cancel, which goes through
            // cancletask.
            mViewHolder.task_state.setText("审核中");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.orange));
            mViewHolder.task_stop.setVisibility(View.GONE);

            mViewHolder.task_cancle.setVisibility(View.VISIBLE);
            mViewHolder.task_review.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.task_modification.setVisibility(View.GONE);
            mViewHolder.ll_task_result.setVisibility(View.GONE);

            mViewHolder.ll_task_btn.setVisibility(View.VISIBLE);
        }else if("r".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("发布失败");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.red));
            // This is the only branch that shows ll_task_result, so the text set into task_result
            // later is visible only for this status.
            mViewHolder.ll_task_result.setVisibility(View.VISIBLE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);
        }else if("c".equals(data.getMainIsuse())){
            mViewHolder.task_state.setText("已取消");
            mViewHolder.task_state.setTextColor(mContext.getResources().getColor(R.color.grey_btn_stroke_color_normal));
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);
        }else {
            mViewHolder.task_state.setText("未定义");
            mViewHolder.ll_task_result.setVisibility(View.GONE);
            mViewHolder.task_share.setVisibility(View.GONE);
            mViewHolder.ll_task_btn.setVisibility(View.GONE);
        }

        // A new formatter is created on each bind, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getMainCreat and getMainEndtime must be non-null, because getTime is called on them
        // directly. Copying through getTime gives a plain Date for formatting, whatever type the
        // getter returns.
        Date mainCreat = new Date(data.getMainCreat().getTime());
        Date mainEndtime = new Date(data.getMainEndtime().getTime());

        mViewHolder.task_releasetime.setText(sdf.format(mainCreat));
        mViewHolder.task_endtime.setText(sdf.format(mainEndtime));

        mViewHolder.task_finished_num.setText(String.valueOf(data.getMainTaskcomlpletednum()));
        mViewHolder.task_cancleed_num.setText(String.valueOf(data.getMainTaskcancellednum()));
        mViewHolder.task_reported_num.setText(String.valueOf(data.getMainTaskreportednum()));

        // Reviewed is passed plus not passed, and unreviewed is completed minus both. For example,
        // with 10 completed, 6 passed and 1 not passed, the card shows 7 reviewed and 3
        // unreviewed.
        int finishnum = data.getMainTaskcomlpletednum();
        int passfinishnum = data.getMainTaskpassednum();
        int nopassfinishnum = data.getMainTasknopassednum();

        mViewHolder.task_release_num.setText(String.valueOf(data.getMainTasknum()));
        mViewHolder.task_alreadyreview_num.setText(String.valueOf(passfinishnum + nopassfinishnum));
        mViewHolder.task_notreview_num.setText(String.valueOf(finishnum - passfinishnum - nopassfinishnum));
        // Any unreviewed submission makes review visible, even for statuses whose branch above hid
        // it, such as "n". This check only ever shows the button and never hides it.
        if ((finishnum - passfinishnum - nopassfinishnum) > 0) {
            mViewHolder.task_review.setVisibility(View.VISIBLE);
        }
        // The text is set for every status but stays hidden unless the status is "r".
        mViewHolder.task_result.setText(data.getMainResult());

        mViewHolder.task_result.setTextColor(Color.RED);

        // A new listener is attached on each bind and captures this row's data, so a recycled
        // holder always acts on the task it currently shows.
        mViewHolder.task_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制口令值
                if(!"".equals(data.getMainPassword())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("口令");
                    builder.setMessage(data.getMainPassword());
                    builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the raw password as plain text, replacing whatever the
                            // clipboard held before.
                            clipboard.setPrimaryClip(ClipData.newPlainText("Label",data.getMainPassword()));
                            ToastUtils.showSafeToast(mContext, "已复制");
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }else {
                    ToastUtils.showSafeToast(mContext, "未检测到有效口令");
                }
            }
        });
        // Stopping needs a second confirmation. Only the positive button sends the request.
        mViewHolder.task_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定停止当前任务吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The holder's own button is passed in so that stoptask can disable it
                        // while the request is in flight.
                        stoptask(data,mViewHolder.task_stop);
                    }
                });

                // Does nothing itself; AlertDialog buttons dismiss the dialog on their own.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            }
        });


        // Opens ReModifyActivity with the whole task serialized by fastjson under the "task" key;
        // that activity reads it from there.
        mViewHolder.task_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("TaskCenterMain getMainId:"+data.getMainId()+"   getMainCreat" +
                        ""+data.getMainCreat()+"   getMainEndtime"+data.getMainEndtime());
                Intent intent = new Intent(mContext, ReModifyActivity.class);
                // Serializes the task at the moment of the click, so it reflects the current field
                // values of this row's object.
                String taskstr = JSON.toJSONString(data);
                Bundle b = new Bundle();
                b.putString("task",taskstr);
                System.out.println("taskstr:"+taskstr);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });


        // Same confirm-then-request pattern as stop, but it calls cancletask.
        mViewHolder.task_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定要取消未审核任务吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancletask(data,mViewHolder.task_cancle);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            }
        });

        // Opens AnswerSubmitReviewActivity with the task JSON and a "tasktype" of "normal" in the
        // same bundle.
        mViewHolder.task_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(TAG+"mViewHolder.task_review start");
                Intent intent = new Intent(mContext,AnswerSubmitReviewActivity.class);
                Bundle b = new Bundle();
                String taskstr = JSON.toJSONString(data);
                b.putString("tasktype","normal");
                b.putString("task",taskstr);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
        // Stores the bind-time position that the adapter's onClick passes to OnItemClickListener.
        mViewHolder.itemView.setTag(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context applies the theme of the hosting view.
        mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // passed only for layout parameters.
        View view = mInflater.inflate(R.layout.item_mytask_info, parent,false);
        // One listener, the adapter itself, serves every row, and it tells rows apart by their
        // tag.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * The button is disabled before the request so a second tap cannot send another stop, and
     * enabled again when it ends. This uses POST, while cancletask uses GET.
     */
    private void stoptask(final TaskCenterMain tcm, final TextView task_stop) {
        task_stop.setEnabled(false);
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + "stoptask")
                .addParams("mainid",tcm.getMainId())
                .addParams("username",tcm.getMainCreatuser())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call request, Exception e, int id) {
                                 LogUtil.d(TAG, "stoptask onError", true);
                                 task_stop.setEnabled(true);
                                 ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.d(TAG, "stoptask response:" + response, true);
                                 // The body is trimmed before comparing, so a trailing newline
                                 // still matches. Any body other than "fail" or "success" matches
                                 // neither branch, so the button stays disabled, no toast appears
                                 // and the row stays in the list.
                                 if ("fail".equals(response.trim())) {
                                     task_stop.setEnabled(true);
                                     ToastUtils.showSafeToast(mContext,"任务停止失败！");
                                 } else if ("success".equals(response.trim())) {
                                     // On success the row is then removed from the list.
                                     task_stop.setEnabled(true);
                                     ToastUtils.showSafeToast(mContext,"任务停止成功，剩余积分将在次日结算至您的账户！");
                                     // Removes by equality with the bound task object, then
                                     // refreshes every row, because the index is not tracked.
                                     mDatas.remove(tcm);
                                     notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }


    /**
     * Withdraws a task that is still under audit. It uses GET with the same mainid and username
     * parameters, and disables the cancel button until the request ends.
     */
    private void cancletask(final TaskCenterMain tcm, final TextView task_cancle) {
        task_cancle.setEnabled(false);
        System.out.println("cancletask mainid:"+tcm.getMainId());
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "cancletask")
                .addParams("mainid",tcm.getMainId())
                .addParams("username",tcm.getMainCreatuser())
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
                                 LogUtil.d(TAG, "stoptask response:" + response, true);
                                 // As in stoptask, only the exact trimmed bodies "fail" and
                                 // "success" are handled. Any other body leaves the cancel button
                                 // disabled.
                                 if ("fail".equals(response.trim())) {
                                     task_cancle.setEnabled(true);
                                     ToastUtils.showSafeToast(mContext,"停止任务失败");
                                 } else if ("success".equals(response.trim())) {
                                     task_cancle.setEnabled(true);
                                     ToastUtils.showSafeToast(mContext,"停止任务成功");
                                     // On success the task leaves the shared list and every row is
                                     // rebound.
                                     mDatas.remove(tcm);
                                     notifyDataSetChanged();
                                 }
                             }
                         }
                );
    }


    /**
     * Fetches one task by its main id and shows its password with a copy option. Unlike stop and
     * cancel, it sends the signed-in user's name from EnjoyshopApplication rather than the task
     * creator's.
     */
    private void requestTaskById(String mainId) {
        LogUtil.d(TAG, "requestLongTaskById start", true);
        // getUser_2() must return a user here, since getUsername is called on it directly.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + "gettask_bymainid")
                .addParams("mainid", mainId)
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
                                 LogUtil.d(TAG, "getTaskWithMainid onResponse:" + response, true);
                                 if ("fail".equals(response.trim())) {
                                     ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
                                 }else {
                                     // The response is parsed into the field tcm, replacing any
                                     // earlier value; the dialog below reads it from there.
                                     tcm = JSON.parseObject(response.trim(), TaskCenterMain.class);

                                     // An empty password gives a toast instead of a dialog, the
                                     // same rule the share button uses.
                                     if(!"".equals(tcm.getMainPassword())){

                                         AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                         builder.setTitle("口令");
                                         builder.setMessage(tcm.getMainPassword());
                                         builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {
                                                 ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                 // Reads the field when the copy button is pressed,
                                                 // so a later call that replaces tcm before then
                                                 // would copy the newer password.
                                                 clipboard.setPrimaryClip(ClipData.newPlainText("Label",tcm.getMainPassword()));
                                                 ToastUtils.showSafeToast(mContext, "已复制");
                                                 dialog.dismiss();
                                             }
                                         });

                                         builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {
                                                 dialog.dismiss();
                                             }
                                         });
                                         builder.create().show();

                                     }else {
                                         ToastUtils.showSafeToast(mContext, "未检测到有效口令");
                                     }

                                 }
                             }
                         }
                );
    }
}
