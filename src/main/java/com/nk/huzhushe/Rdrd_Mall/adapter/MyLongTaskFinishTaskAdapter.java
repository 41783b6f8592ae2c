/*
 * Shows the current user's long-task answers as RecyclerView rows, with status text, times and a
 * payout, and buttons on each row. The status code string of each answer decides which result rows
 * and buttons are visible. The buttons open a detail screen, send an arbitration request, look up
 * the task creator to open a chat, or fetch the full task so it can be submitted. Requests go
 * through OkHttpUtils to EnjoyshopApplication.UsableUrl; replies are plain keywords or JSON parsed
 * with fastjson, and some replies remove the answer from the shared list. Taps on a whole row go
 * to an optional OnItemClickListener, which gets the position kept in the row's view tag.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.nk.huzhushe.Rdrd_Communication.MLOC;
import com.nk.huzhushe.Rdrd_Communication.im.c2c.C2CActivity;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishLongTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class MyLongTaskFinishTaskAdapter extends RecyclerView.Adapter<MyLongTaskFinishTaskAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Prefix used for the System.out and LogUtil messages written by this adapter.
     */
    private String TAG="MyTuDiAdapter ";
    /**
     * Holds the last task parsed by getTaskBytaskid; each appeal lookup overwrites it, and its
     * creator becomes the chat target.
     */
    public TaskCenterLong tcm = new TaskCenterLong();
    /**
     * Backing list, kept by reference: the caller's list is changed in place by addData, clearData
     * and the arbitration callbacks, so a caller holding the same list sees those changes.
     */
    private List<TaskCenterLongAnswer> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Shared formatter for the submit and review times; binding runs on the UI thread, so one
     * instance serves every row.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //声明定义的回调接口变量
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Read once in the constructor, so a later change of logged-in user is not seen by an adapter
     * that already exists; requestLongTaskInfo sends it as the username parameter.
     */
    public String username;
    /**
     * Holds the last task parsed by requestLongTaskInfo; it is serialized again before it is
     * handed to LongTaskActivity.
     */
    private TaskCenterLong tcl = new TaskCenterLong();

    /**
     * Passing null turns off the row-click callback, because onClick checks for null before
     * forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public MyLongTaskFinishTaskAdapter(List<TaskCenterLongAnswer> mDatas, Context context) {
        // EnjoyshopApplication must already hold a logged-in user here, since the username is read
        // straight from getUser_2() during construction.
        username = EnjoyshopApplication.getInstance().getUser_2().getUsername();

        this.mDatas = mDatas;
        this.mContext = context;

    }

    /**
     * 增加数据
     *
     * @param datas
     */
    public void addData(List<TaskCenterLongAnswer> datas) {
        addData(0, datas);
    }

    /**
     * 增加数据
     *
     * @param position
     * @param datas
     */
    public void addData(int position, List<TaskCenterLongAnswer> datas) {
        if (datas != null && datas.size() > 0) {
            // New items always go to the end of mDatas and are notified as inserted there, whatever
            // the position argument.
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // The size is read before clearing, because after clear() the list reports 0 and the
        // removal notice would then cover no rows.
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void deleteData(Sys_login sys_login) {
        mDatas.remove(sys_login);
        notifyDataSetChanged();
    }

    private TaskCenterLongAnswer getData(int position) {
        return mDatas.get(position);
    }

    public List<TaskCenterLongAnswer> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so RecyclerView never asks this adapter to bind
        // from a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyLongTaskFinishTaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, not from mContext, so the rows take the
        // theme of the RecyclerView they are placed in.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_myanswer_info, parent, false);
        // One listener, this adapter, serves every row; it tells rows apart by the position that
        // onBindViewHolder stores in the view tag.
        view.setOnClickListener(this);
        //将创建的View注册点击事件
        return new ViewHolder(view);
    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            // The tag holds the position from the row's last bind, and the cast to int expects
            // that bind to have already run.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder,  int i) {
        // The answer is declared final because the button listeners set up below capture it; each
        // bind replaces those listeners, so a recycled row never acts on an earlier answer.
        final TaskCenterLongAnswer tca = getData(i);
        String str = JSON.toJSONString(tca);
        System.out.println(TAG+"str:"+str);
        System.out.println("TaskCenterMain getTaskId:" + tca.getTaskId() + "  getAnswerCreat:" + tca.getAnswerCreatuser() +"  position:"+String.valueOf(i));
        // The same clock icon is decoded from resources on every bind and set as the row image.
        Bitmap bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.shizhong_shen,null);
        mViewHolder.iv_answer_icon.setImageBitmap(bitmap);
        mViewHolder.answer_title .setText(tca.getTaskTitle());
        // The status string is compared with "0" to "9". Each branch sets the status label, the
        // two result texts and the visibility of every button and result row, so a recycled row
        // keeps nothing from its last answer. A code outside that range matches no branch and
        // keeps whatever the holder showed before.
        if("0".equals(tca.getAnswerType())){
            // Status "0" is the only branch that shows the submit button and hides the detail
            // button; both result rows stay hidden.
            mViewHolder.answer_finished_type .setText("待提交");
            mViewHolder.answer_finished_result .setText("未审核");
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.GONE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.GONE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.VISIBLE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("1".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("审核中");
            mViewHolder.answer_finished_result .setText("未审核");
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.GONE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("2".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("已取消");
            mViewHolder.answer_finished_result .setText("未审核");
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.GONE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("3".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("已举报");
            mViewHolder.answer_finished_result .setText("未审核");
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.GONE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("4".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("未通过");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.VISIBLE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("5".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("已通过");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText("未仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.GONE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);

        }
        else if("6".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("待仲裁");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText("待仲裁");
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.VISIBLE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("7".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("仲裁失败");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText(tca.getAnswerArbitrationresult());
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.VISIBLE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);

        }
        else if("8".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("仲裁成功");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText(tca.getAnswerArbitrationresult());
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.VISIBLE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }
        else if("9".equals(tca.getAnswerType())){
            mViewHolder.answer_finished_type .setText("已完结");
            mViewHolder.answer_finished_result .setText(tca.getAnswerNopassreason());
            mViewHolder.answer_arbitration_result .setText(tca.getAnswerArbitrationresult());
            mViewHolder.ll_answer_finished_result .setVisibility(View.VISIBLE);
            mViewHolder.ll_answer_arbitration_result .setVisibility(View.VISIBLE);
            mViewHolder.answer_info .setVisibility(View.VISIBLE);
            mViewHolder.answer_arbitration .setVisibility(View.GONE);
            mViewHolder.answer_appeal .setVisibility(View.GONE);
            mViewHolder.answer_submit .setVisibility(View.GONE);
            mViewHolder.answer_evaluate .setVisibility(View.GONE);
        }

        // Without a submit time the time view is hidden. Otherwise the stored value is turned into
        // a java.util.Date through its epoch milliseconds and then formatted.
        if( tca.getAnswerCreattime()!= null) {
            mViewHolder.answer_finished_time.setVisibility(View.VISIBLE);
            java.util.Date date1 = new Date(tca.getAnswerCreattime().getTime());
            mViewHolder.answer_finished_time .setText(dateFormat.format(date1));
        }
        else{
            mViewHolder.answer_finished_time.setVisibility(View.GONE);
        }

        // A missing review time is shown as the not-reviewed label and the view stays visible,
        // unlike the submit time above.
        if (tca.getAnswerReviewtime() == null) {
            mViewHolder.answer_review_time.setText("未审核");
        }else{
            java.util.Date mytime = new Date(tca.getAnswerReviewtime().getTime());
            mViewHolder.answer_review_time .setText(dateFormat.format(mytime));
        }
        // Both values are cut to int before the integer arithmetic, so the payout drops any
        // fraction: a price of 15 at 33 percent gives 15*33 = 495, and 495/100 = 4.
        mViewHolder.answer_price .setText(String.valueOf(tca.getAnswerPrice().intValue()*tca.getAnswerPricepercent().intValue()/100));

        mViewHolder.answer_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date now = new Date();
                // Whole hours since the answer was taken, cut down by integer division: 73.5 hours
                // of milliseconds gives 73, which is over 72 and is refused; 72.9 hours gives 72,
                // which is allowed.
                long tmp = (now.getTime() - tca.getAnswerGettime().getTime())/(3600000);//小时
                System.out.println(TAG+" tmp:"+String.valueOf(tmp));
                Long n =new Long(tmp);
                if (n.intValue()>72){
                    ToastUtils.showSafeToast(mContext,"无法查看3天前任务");
                    return;
                }
                // The whole answer goes to the detail screen as a JSON string under the key
                // "task", not as a Parcelable.
                Intent intent = new Intent(mContext, MyFinishLongTaskDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                String str= JSON.toJSONString(tca);
                bundle.putString("task", str);
                System.out.println("taskstr:"+str);
                intent.putExtras(bundle);
                mContext.startActivity(intent);


            }
        });
        mViewHolder.answer_arbitration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an answer in status "4" may be taken to arbitration. Every other status,
                // including "6", stops here with a toast before any dialog is shown.
                if (!"4".equals(tca.getAnswerType())){

                    ToastUtils.showSafeToast(mContext, "当前任务状态无法仲裁！");
                    return ;
                }
                if ("6".equals(tca.getAnswerType())){

                    ToastUtils.showSafeToast(mContext, "当前任务仲裁中，无需重复提交仲裁！");
                    return ;
                }

                // The request is sent only after the user confirms; the cancel button just closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定对当前提交的任务信息发起仲裁吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row's own arbitration button is passed in, so the request can
                        // disable it while it waits and enable it again afterwards.
                        answer_arbitration(tca,mViewHolder.answer_arbitration);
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


        //点击申诉直接跳转到聊天联系项目发布者
        mViewHolder.answer_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appeals follow the same status rule as arbitration: only status "4" reaches the
                // confirm dialog.
                if (!"4".equals(tca.getAnswerType())){

                    ToastUtils.showSafeToast(mContext, "当前任务状态无法申诉！");
                    return ;
                }
                if ("6".equals(tca.getAnswerType())){

                    ToastUtils.showSafeToast(mContext, "当前任务申诉中");
                    return ;
                }



                AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("确认后，您将和发布者直接沟通，24小时内发布者会重新审核您的提交信息");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts a task lookup, and the chat opens when that lookup
                        // succeeds.
                        getTaskBytaskid(tca);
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


        mViewHolder.answer_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No confirm dialog here: a tap fetches the full task at once and opens
                // LongTaskActivity.
                requestLongTaskInfo(tca);
            }
        });

        mViewHolder.answer_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //将position保存在itemView的Tag中，以便点击时进行获取
        mViewHolder.itemView.setTag(i);

    }


    /*
     * 获取聊天的会员数据
     * */
    private void getTaskBytaskid( final TaskCenterLongAnswer tca) {
        String username=EnjoyshopApplication.getInstance().getUser_2().getUsername();//当前用户
        final String targetId = tca.getTaskId();
        // A GET to LongTaskGetById with the answer's task id as mainid; the reply is either the
        // keyword "fail" or the task as JSON.
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"LongTaskGetById")
                .addParams("mainid",targetId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        String str= response.toString().trim();
                        LogUtil.d(TAG, "requestTaskData response:" + response, true);

                        // A "fail" reply is dropped without any message to the user, unlike a
                        // network error, which shows a toast.
                        if("fail".equals(str)){
                            return;
                        }else{

                            //跳转至发布者那里
                            tcm = JSON.parseObject(response, TaskCenterLong.class);
                            // The creator's id is saved through MLOC before the chat screen
                            // starts, and the same id goes to C2CActivity as "targetId".
                            MLOC.saveC2CUserId(mContext, tcm.getTaskCreatuser());
                            Intent intent = new Intent(mContext, C2CActivity.class);
                            intent.putExtra("targetId", tcm.getTaskCreatuser());//这里定义了一个目标ID等于发送者的ID
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    private void answer_arbitration(final TaskCenterLongAnswer tca, final TextView answer_arbitration) {
        // The button is disabled before the request goes out, so more taps cannot send a second
        // arbitration while the first is pending. The "fail", "success" and "timeout" replies and
        // a network error enable it again.
        answer_arbitration.setEnabled(false);
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + "LongTaskArbitration")
                .addParams("answerid", tca.getAnswerId())
                .addParams("answertype", tca.getAnswerType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception arg1, int arg2) {
                LogUtil.d(TAG, "stoptask onError", true);
                answer_arbitration.setEnabled(true);
                ToastUtils.showSafeToast(mContext,"网络异常，请稍后重试");
            }
            @Override
            public void onResponse(String response, int arg1) {
                LogUtil.d(TAG, "stoptask response:" + response, true);
                // Each branch trims the reply before comparing it. A reply that is none of the
                // three keywords leaves the button disabled and shows nothing.
                if("fail".equals(response.trim())) {
                    answer_arbitration.setEnabled(true);
                    ToastUtils.showSafeToast(mContext, "仲裁任务失败，请稍后重试");
                }
                else if("success".equals(response.trim())) {
                    answer_arbitration.setEnabled(true);
                    ToastUtils.showSafeToast(mContext, "仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看");
                    // After success or timeout the answer is removed by equals() and the whole
                    // list is redrawn, since the row's index is not known here.
                    mDatas.remove(tca);
                    notifyDataSetChanged();
                }
                else if("timeout".equals(response.trim())) {
                    answer_arbitration.setEnabled(true);
                    ToastUtils.showSafeToast(mContext, "24h内未申请仲裁，系统已自动结算，无法仲裁");
                    mDatas.remove(tca);
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Same endpoint as the appeal lookup, but this request also sends the username captured in the
     * constructor. A network error is only logged, and the user sees nothing.
     */
    private void requestLongTaskInfo(final TaskCenterLongAnswer tca) {
        final String targetId = tca.getTaskId();
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl+"LongTaskGetById")
                .addParams("mainid",targetId)
                .addParams("username",username).build().execute(new StringCallback() {
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestLongTaskInfo onError", true);
            }

            public void onResponse(String response, int id) {

                LogUtil.d(TAG, "requestLongTaskInfo onResponse:" + response.trim(), true);
                // A trimmed "fail" reply shows a toast and stops; any other reply is parsed as a
                // TaskCenterLong, with no further check.
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(mContext, "口令异常");
                    return;
                }

                tcl  = JSON.parseObject(response, TaskCenterLong.class);


                // CLEAR_TOP and NO_ANIMATION are set as on the detail screen, and the task travels
                // as JSON under the key "longtask".
                Intent intent = new Intent(mContext, LongTaskActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle=new Bundle();
                String str= JSON.toJSONString(tcl);
                bundle.putString("longtask", str);
                System.out.println("longtask:"+str);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Looks up every child view of item_myanswer_info once, so binding does not search the view
     * tree again; each ID must exist in that layout with the type it is cast to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView iv_answer_icon;
        public TextView answer_title;
        public TextView answer_finished_type;
        public TextView answer_finished_time;
        public TextView answer_review_time;
        public TextView answer_price;
        public LinearLayout ll_answer_finished_result;
        public TextView answer_finished_result;
        public LinearLayout ll_answer_arbitration_result;
        public TextView answer_arbitration_result;
        public LinearLayout ll_task_btn;
        public TextView answer_info;
        public TextView answer_arbitration;
        public TextView answer_appeal;
        public TextView answer_submit;
        public TextView answer_evaluate;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_answer_icon=(ImageView)itemView.findViewById(R.id.iv_answer_icon);
            answer_title=(TextView)itemView.findViewById(R.id.answer_title);
            answer_finished_type=(TextView)itemView.findViewById(R.id.answer_finished_type);
            answer_finished_time=(TextView)itemView.findViewById(R.id.answer_finished_time);
            answer_review_time=(TextView)itemView.findViewById(R.id.answer_review_time);
            answer_price=(TextView)itemView.findViewById(R.id.answer_price);
            ll_answer_finished_result=(LinearLayout)itemView.findViewById(R.id.ll_answer_finished_result);
            answer_finished_result=(TextView)itemView.findViewById(R.id.answer_finished_result);
            ll_answer_arbitration_result=(LinearLayout)itemView.findViewById(R.id.ll_answer_arbitration_result);
            answer_arbitration_result=(TextView)itemView.findViewById(R.id.answer_arbitration_result);
            ll_task_btn=(LinearLayout)itemView.findViewById(R.id.ll_task_btn);
            answer_info=(TextView)itemView.findViewById(R.id.answer_info);
            answer_arbitration=(TextView)itemView.findViewById(R.id.answer_arbitration);
            answer_appeal=(TextView)itemView.findViewById(R.id.answer_appeal);
            answer_submit=(TextView)itemView.findViewById(R.id.answer_submit);
            answer_evaluate=(TextView)itemView.findViewById(R.id.answer_evaluate);


        }
    }
    //定义一个回调接口
    public interface OnItemClickListener {
        /**
         * Gets the tapped row's view and the position read from its tag, which is the position
         * from the last bind.
         */
        void onItemClick(View view, int postion);
    }


}
