/*
 * Lists a user's submitted task answers in a RecyclerView, showing ordinary answers or long-task
 * answers according to a type string ("normal" or "long") fixed at construction. The constructor
 * keeps both lists by reference, and getItemCount and onBindViewHolder read only the list that
 * matches the type. The add, clear and arbitration paths change those same lists and then notify
 * the view. Each bind reads one answer, shows or hides row sections by its status code "0" to "9",
 * fills text and "#"-separated image grids, and attaches click handlers. Those handlers open chat,
 * detail, user-home or task screens, fetch task images, or send arbitration and exception
 * requests.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishLongTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.TaskRequestInterface;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

/**
 * Implements View.OnClickListener so the adapter itself can act as a click listener that forwards
 * to the registered item listener. onBindViewHolder attaches its own anonymous listener to each
 * row for the same forwarding.
 */
public class FinishTaskManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
            /**
             * Prefix for the LogUtil and System.out messages written by this adapter.
             */
            private String TAG="MyFreeHallAdapter ";
            /**
             * Selects which list is read. "normal" uses the ordinary answers and "long" uses the
             * long-task answers. Any other value makes getItemCount return 0, so no row is ever
             * bound.
             */
            private String mTaskType ="";
            /**
             * Used for inflating grids, starting activities, showing dialogs and toasts. The
             * image-load callback casts it to AppCompatActivity to reach runOnUiThread, so for
             * that click it must be such an activity.
             */
            private Context mContext;
            /**
             * Holds the caller's list, not a copy. addAll, clear and remove on it change the
             * caller's data too.
             */
            private List<TaskCenterAnswer> mNormalAnswerDatas;
            /**
             * Shares the same rules as the ordinary list: it is the caller's own list, and it is
             * changed in place.
             */
            private List<TaskCenterLongAnswer> mLongTaskAnswerDatas;

            /**
             * Reassigned from the parent's context on every onCreateViewHolder call, so it is null
             * until the first view holder is created.
             */
            private LayoutInflater mInflater;
            /**
             * Null until setOnItemClickListener is called. Both forwarding paths check for null,
             * so row clicks are ignored until a listener is set.
             */
            private  OnEditTaskItemClickListener mOnItemClickListener = null;
            private int answervalue = 0;
            // 普通列表项
            private static final int NEW_SINGLESHORTTEXT_TYPE = 0;
            /**
             * onCreateViewHolder maps this type to the order-goods layout, wrapped in the same
             * ViewHolder class. getItemViewType as written returns only the short-text type.
             */
            private static final int NEW_OTHER_TYPE = 5;


            /**
             * Formats the get, submit and review times as year-month-day then 24-hour
             * hour:minute:second. It uses the device's default time zone and locale.
             */
            public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");




            // 增加数据源
            public void addLongTaskAnswerData( List<TaskCenterLongAnswer> list) {
                    // Delegates with position 0. The two-argument method does not read position,
                    // so new items are appended at the end of the list.
                    addLongTaskAnswerData(0, list);
            }
            public void addNormalAnswerData( List<TaskCenterAnswer> list) {
                    // Same delegation as the long-task overload. The answers go to the end of the
                    // ordinary list.
                    addNormalAnswerData(0, list);
            }
            // 清除数据源
            public void clearLongTaskAnswerData(){
                    // Empties the caller's list in place. A full refresh follows because every row
                    // is gone. It needs a non-null list, and it still refreshes when the adapter
                    // is showing the other type.
                    mLongTaskAnswerDatas.clear();
                    notifyDataSetChanged();
            }
            public void clearNormalAnswerData(){
                    // Same as the long-task clear, applied to the ordinary answers list.
                    mNormalAnswerDatas.clear();
                    notifyDataSetChanged();
            }
            /**
             * Starts the given activity with no extras and no flags. mContext must be able to
             * start activities, which an Activity context can do directly.
             */
            public void jumpToActivity(Class activityclass){
                    Intent intent = new Intent(mContext, activityclass);
                    mContext.startActivity(intent);
            }
    /**
     * Opens a task screen with three string extras: "mainType" set to the given label, "id" set to
     * the task id, and "entryWay" fixed to "localmine". The answer-submit button uses it for
     * ordinary tasks to open PushurlActivity.
     */
    private void StartActivity_Task(String task,String taskid,Class activityClass){
            Intent intent = new Intent(mContext, activityClass);
            Bundle bundle =new Bundle();
            bundle.putString("mainType", task);
            bundle.putString("entryWay", "localmine");
            bundle.putString("id", taskid);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            }



            // 增加数据源
            public void addLongTaskAnswerData(int position, List<TaskCenterLongAnswer> list) {
                    // A non-empty list is appended and notified as inserted. An empty list
                    // adds nothing but still forces a full refresh. A null list is skipped and
                    // also forces a full refresh.
                    if(list!=null&&list.size()>0) {
                            // Items are added before the notify call, so the list size already
                            // includes them when the inserted range is computed.
                            mLongTaskAnswerDatas.addAll(list);
                            // For example, 3 new items added to 5 existing ones give
                            // notifyItemRangeInserted(5, 3).
                            notifyItemRangeInserted(mLongTaskAnswerDatas.size() - list.size(), list.size());
                    }else{
                            if(list!=null) {
                                    // Reached only for an empty list, so addAll changes nothing
                                    // here. The full refresh below still runs.
                                    mLongTaskAnswerDatas.addAll(list);
                            }
                            notifyDataSetChanged();
                    }
            }
            // 增加数据源
            public void addNormalAnswerData(int position, List<TaskCenterAnswer> list) {
                    // Same rule as the long-task version: a non-empty list is appended and
                    // notified as inserted, and an empty or null list leads to a full refresh.
                    if(list!=null&&list.size()>0) {
                            // Appending first makes size() include the new answers, which the
                            // inserted-range start below relies on.
                            mNormalAnswerDatas.addAll(list);
                            // For example, 2 new answers added to 4 existing ones give
                            // notifyItemRangeInserted(4, 2).
                            notifyItemRangeInserted(mNormalAnswerDatas.size() - list.size(), list.size());
                    }else{
                            if(list!=null) {
                                    // Reached only when the list is non-null and empty, so nothing
                                    // is added.
                                    if (list != null) mNormalAnswerDatas.addAll(list);
                            }
                            notifyDataSetChanged();
                    }
            }

            /**
             * Stores the two lists and the type string without copying them. getItemCount
             * tolerates null lists, but the add and clear methods call methods on the lists
             * directly, so callers that use those methods must pass non-null lists.
             */
            public FinishTaskManageAdapter(List<TaskCenterAnswer> taskdatas, List<TaskCenterLongAnswer> longtaskdatas, String mains, Context ctx){
                    this.mNormalAnswerDatas = taskdatas;
                    this.mLongTaskAnswerDatas = longtaskdatas;
                    this.mTaskType=mains;
                    mContext = ctx;
            }

            @Override
            public int getItemViewType(int position) {

                            // Every position reports the short-text type. As a result, every row
                            // inflates template_answer_show_item, and the ViewHolder casts in
                            // onBindViewHolder rely on that layout's views being present.
                            return NEW_SINGLESHORTTEXT_TYPE;
            }
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Takes the inflater from the RecyclerView's own context so the row picks up
                    // that context's theme.
                    mInflater = LayoutInflater.from(parent.getContext());
                    switch (viewType) {
                            case NEW_SINGLESHORTTEXT_TYPE:
                                    // attachToRoot is false because the RecyclerView attaches the
                                    // row itself. The parent is still passed so the row's layout
                                    // params are resolved against it.
                                    ViewHolder shortTextHolder = new ViewHolder(mInflater.inflate(R.layout.template_answer_show_item, parent, false));
                                    return shortTextHolder;
                            case NEW_OTHER_TYPE:
                                    // Uses the same ViewHolder class. Its constructor looks up the
                                    // answer-row view ids in this layout.
                                    ViewHolder other = new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
                                    return other;
                            default:
                                    // An unknown view type gets no holder.
                                    return null;
                    }
            }
            /**
             * Replaces any earlier listener. Passing null turns row-click forwarding off again.
             */
            public void setOnItemClickListener( OnEditTaskItemClickListener onItemClickListener){
                    this.mOnItemClickListener = onItemClickListener;
            }
            /**
             * Builds one row in four steps. It copies the needed fields from the answer at this
             * position into locals, sets section visibility from the status code, fills texts and
             * image grids, and then replaces every click listener. Listeners are reassigned on
             * each bind so a recycled holder acts on its current answer. They capture final copies
             * of the locals, not the position.
             */
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

                    // These defaults stay in place only if mTaskType is neither "normal" nor
                    // "long". In that case getItemCount returns 0, so this method is not called
                    // with them.
                    String nickname ="";//创建者昵称
                    String thirdpartId="";//第三方认证账号
                    String lable ="";//标签
                    String answerid ="";//任务结果ID
                    String answerarbitrationresult="";//仲裁结果
                    String answernopassreason="";//评审不通过原因
                    // The shown price is unitprice * unitprice_percent / 100 in integer
                    // arithmetic. For example, 250 and 30 give 7500 / 100 = 75, and 99 and 50 give
                    // 4950 / 100 = 49, with the fraction dropped.
                    int unitprice=0;
                    int creditpoint =0;//积分
                    int unitprice_percent =0;//百分比
                    long getTime = 0;//领取时间
                    long submitTime=0;//提交任务时间
                    long reviewTime=0;//评审时间
                    String submitText="";//提交内容文本
                    String nopassImg ="";
                    String taskid ="";//任务ID
                    TaskCenterAnswer tca = null;//普通任务结果对象
                    TaskCenterLongAnswer tcla =null;//长期任务结果对象
                    String answerstat="";

                    // Ordinary answers take the label from the main type, the credit point from
                    // the answer value, and the submitted content from the answer text.
                    if("normal".equals(mTaskType)){
                            tca = getNormalAnswerData(position);
                            // The creator account is masked here and masked again when the
                            // nickname text is set. The user-home click passes this once-masked
                            // value as "username".
                            nickname = StringUtils.getHideAccount(tca.getTaskCreatUser());
                            thirdpartId=tca.getAnswerUserid();
                            lable =tca.getMainType();
                            answerid=tca.getAnswerId();
                            answernopassreason = tca.getAnswerNopassreason();
                            answerarbitrationresult = tca.getAnswerArbitrationresult();
                            unitprice = tca.getAnswerPrice();
                            unitprice_percent= tca.getAnswerPricepercent();
                            creditpoint = tca.getAnswerValue();
                            taskid = tca.getTaskId();
                            // A null date leaves the time at 0. Later, 0 clears the matching text
                            // view instead of formatting a date.
                            if(tca.getAnswerGettime()!=null&&!"".equals(tca.getAnswerGettime())){
                                    getTime = tca.getAnswerGettime().getTime();
                            }
                            if(tca.getAnswerCreat()!=null&&!"".equals(tca.getAnswerCreat())){
                                    submitTime = tca.getAnswerCreat().getTime();
                            }
                            if(tca.getAnswerReviewtime()!=null&&!"".equals(tca.getAnswerReviewtime())){
                                    reviewTime = tca.getAnswerReviewtime().getTime();
                            }
                            // The answer text is later split on "#" into entries for the
                            // submitted-image grid.
                            submitText = tca.getAnswerText();
                            answerstat = tca.getAnswerType();
                            nopassImg = tca.getNopassImg();

                    }
                    else  if("long".equals(mTaskType)){
                            // Long-task answers take the label from the task type and the
                            // submitted content from the image URL field.
                            tcla = getLongTaskAnswerData(position);
                            nickname = StringUtils.getHideAccount(tcla.getTaskCreatUser());
                            thirdpartId=tcla.getAnswerUserid();
                            lable =tcla.getTaskType();
                            answerid=tcla.getAnswerId();
                            answernopassreason = tcla.getAnswerNopassreason();
                            answerarbitrationresult = tcla.getAnswerArbitrationresult();
                            unitprice = tcla.getAnswerPrice();
                            unitprice_percent= tcla.getAnswerPricepercent();
                            // For long-task answers the credit point shown is the constant 100,
                            // not a value read from the answer.
                            creditpoint = 100;
                            taskid = tcla.getTaskId();
                            // Same 0-means-missing rule as for ordinary answers. Here the submit
                            // time comes from getAnswerCreattime.
                            if(tcla.getAnswerGettime()!=null&&!"".equals(tcla.getAnswerGettime())){
                                    getTime = tcla.getAnswerGettime().getTime();
                            }
                            if(tcla.getAnswerCreattime()!=null&&!"".equals(tcla.getAnswerCreattime())){
                                    submitTime = tcla.getAnswerCreattime().getTime();
                            }
                            if(tcla.getAnswerReviewtime()!=null&&!"".equals(tcla.getAnswerReviewtime())){
                                    reviewTime = tcla.getAnswerReviewtime().getTime();
                            }
                            // This string is later split on "#" and each part becomes one entry in
                            // the submitted-image grid.
                            submitText = tcla.getAnswerImgurl();
                            answerstat = tcla.getAnswerType();
                            nopassImg = tcla.getNopassImg();
                    }
                    // Logs each bind with its position through LogUtil.
                    LogUtil.d(TAG,"onBindViewHolder start positoon:"+String.valueOf(position),true);

                    // The click handlers below are anonymous classes and can capture only final or
                    // effectively final locals, so the values are copied here. In each pair,
                    // finalTca/finalTca1 and finalTcla/finalTcla1 refer to the same object.
                    // Exactly one of the two answer objects is non-null, depending on the type.
                    final String finalNickname = nickname;
                    final String finalLable = lable;
                    final long finalGetTime = getTime;
                    final TaskCenterAnswer finalTca = tca;
                    final TaskCenterLongAnswer finalTcla1 = tcla;
                    final TaskCenterAnswer finalTca1 = tca;
                    final TaskCenterLongAnswer finalTcla = tcla;

                    // Each code "0" to "9" sets all fourteen show/hide flags; any other code sets
                    // none, so a recycled row keeps its last flags. In every code, the third-party
                    // row and evaluate button are hidden and the detail button is shown. "0": get
                    // time, task images, submit button. "1": get and submit times, task and
                    // submitted images, exception button. "2": nothing else. "3": get time. "4":
                    // all times, review result, every image group, arbitration button. "5" and
                    // "9": "4" minus feedback images and arbitration. "6": "4" minus arbitration.
                    // "7" and "8": "6" plus arbitration result.
                    if("0".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("1".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException .setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("2".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("3".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.GONE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("4".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("5".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("6".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("7".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("8".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }
                    else  if("9".equals(answerstat)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                            ((ViewHolder)holder).llGetTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llSubmitTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewTime.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llReviewResult.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llArbitrationResult.setVisibility(View.GONE);
                            ((ViewHolder)holder).rlrvImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llrvSubmitImageView.setVisibility(View.VISIBLE);
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvException .setVisibility(View.GONE);
                            ((ViewHolder)holder).tvEvaluate.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvArbitration.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvAnswerSubmit.setVisibility(View.GONE);
                            ((ViewHolder)holder).tvDetail.setVisibility(View.VISIBLE);

                    }


                    ((ViewHolder)holder).tvNickName.setText(StringUtils.getHideAccount(nickname));
                    ((ViewHolder)holder).tvTitleName.setText(lable);
                    ((ViewHolder)holder).tvUnitPrice.setText(String.valueOf(unitprice*unitprice_percent/100)+"积分");
                    ((ViewHolder)holder).tvCreditPoint.setText(String.valueOf(creditpoint));
                    ((ViewHolder)holder).tvLable.setText(lable);
                    // This check runs after the status flags, so it overrides them for the
                    // feedback group. For example, status "5" hides that group, but a non-empty
                    // nopassImg shows it again. An empty value hides it even for statuses that
                    // showed it.
                    if("".equals(nopassImg)){
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.GONE);
                    }
                    else{
                            ((ViewHolder)holder).llFeedBackImageView.setVisibility(View.VISIBLE);
                            List<UserViewInfo> userViewInfos = new ArrayList<>();
                            // Each "#"-separated part becomes one image entry. "a#b#c" gives three
                            // entries. Trailing empty parts are dropped, so "a#b#" gives two.
                            String[] strings = nopassImg.split("#");
                            for(int i=0;i<strings.length;i++){
                                    userViewInfos.add(new UserViewInfo(strings[i]));
                            }
                            // A new 3-column grid and a new adapter are made on every bind, so a
                            // recycled row does not keep the previous answer's images.
                            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                            ((ViewHolder)holder).rvFeedBackImageView.setLayoutManager(manager);
                            // The image adapter also receives the RecyclerView it is attached to.
                            RecycleImageListAdapter adapter = new RecycleImageListAdapter(userViewInfos,mContext,((ViewHolder)holder).rvFeedBackImageView);

                            ((ViewHolder)holder).rvFeedBackImageView.setAdapter(adapter);
                    }
                    ((ViewHolder)holder).tvThirdPartId.setText(thirdpartId);
                    // This check can only hide the third-party row. It never shows it, and every
                    // status branch above has already hidden it.
                    if("".equals(thirdpartId)){
                            ((ViewHolder)holder).llThirdPartId.setVisibility(View.GONE);
                    }
                    // A time of 0 means "missing", and the text view is emptied so that it does not
                    // keep what a previous bind put there.
                    if(getTime!=0){
                            ((ViewHolder)holder).tvGetTime.setText(dateFormat.format(new Date(getTime)));
                    }else{
                            ((ViewHolder)holder).tvGetTime.setText("");
                    }
                    // Same rule as the get time: 0 empties the text.
                    if(submitTime!=0){
                            ((ViewHolder)holder).tvSubmitTime.setText(dateFormat.format(new Date(submitTime)));
                    }else{
                            ((ViewHolder)holder).tvSubmitTime.setText("");
                    }
                    // Same rule as the get time: 0 empties the text.
                    if(reviewTime!=0){
                            ((ViewHolder)holder).tvReviewTime.setText(dateFormat.format(new Date(reviewTime)));
                    }else{
                            ((ViewHolder)holder).tvReviewTime.setText("");
                    }
                    // An empty reason empties the text as well.
                    if(!"".equals(answernopassreason)){
                            ((ViewHolder)holder).tvReviewResult.setText(answernopassreason);
                    }else{
                            ((ViewHolder)holder).tvReviewResult.setText("");
                    }
                    // An empty result empties the text as well.
                    if(!"".equals(answerarbitrationresult)){
                            ((ViewHolder)holder).tvArbitrationResult.setText(answerarbitrationresult);
                    }else{
                            ((ViewHolder)holder).tvArbitrationResult.setText("");
                    }
                    // The submitted-content grid is filled for every status, even when its section
                    // is hidden. An empty string still splits into one empty entry, so the grid
                    // gets one item with an empty URL.
                    List<UserViewInfo> userViewInfos = new ArrayList<>();
                    String[] strings = submitText.split("#");
                     for(int i=0;i<strings.length;i++){
                                userViewInfos.add(new UserViewInfo(strings[i]));
                     }
                    // Same 3-column layout as the feedback grid. It is rebuilt per bind for the
                    // same reason.
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    ((ViewHolder)holder).rvSubmitImageView.setLayoutManager(manager);
                    RecycleImageListAdapter adapter = new RecycleImageListAdapter(userViewInfos,mContext,((ViewHolder)holder).rvSubmitImageView);

                    ((ViewHolder)holder).rvSubmitImageView.setAdapter(adapter);
                    // The tag stores the position at bind time. A listener that reads it gets that
                    // value until the row is bound again.
                    holder.itemView.setTag(position);
                    ((ViewHolder)holder).tvContact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // The login check reads the static current user. If none is
                                    // set, it shows a login toast and does not open the chat.
                                    EnjoyshopApplication.getInstance();
                                    if (EnjoyshopApplication.getUser_2() == null) {
                                            ToastUtils.showSafeToast(mContext,"请登录后操作");
                                            return;
                                    }
                                    // Opens a one-to-one chat whose session id is the task
                                    // creator's account taken from the answer object, not the
                                    // masked nickname. Only "normal" and "long" rows exist, so one
                                    // of the two branches sets it.
                                    Intent intent = new Intent(mContext, SessionActivity.class);
                                    Bundle bundle = new Bundle();
                                    if("normal".equals(mTaskType)){
                                            bundle.putString("sessionId", finalTca1.getTaskCreatUser());
                                    }
                                    else if("long".equals(mTaskType)){
                                            bundle.putString("sessionId", finalTcla.getTaskCreatUser());
                                    }
                                    // The session type 1, the "normal" entry way and the empty
                                    // target nickname are the same three extras the exception
                                    // handler sends when it opens the same chat.
                                    bundle.putInt("sessionType", 1);
                                    bundle.putString("enterway", "normal");
                                    bundle.putString("targetnickname", "");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                            }
                    });
                    // Snapshots of the status and task id, captured by the image-load,
                    // arbitration, exception and detail handlers.
                    final String finalAnswerstat = answerstat;
                    final String finalTaskid = taskid;
                    // A recycled row starts without the task images another answer loaded.
                    ((ViewHolder)holder).rlrvImageView.setEnabled(true);
                    ((ViewHolder)holder).rvImageView.setAdapter(null);
                    ((ViewHolder)holder).rlrvImageView.setOnClickListener(new View.OnClickListener() {
                            // Disabling the area first stops repeated taps from starting several
                            // fetches while one request is still pending.
                            @Override
                            public void onClick(View v) {

                                    ((ViewHolder)holder).rlrvImageView.setEnabled(false);
                                    // The image area was disabled just before this point and is
                                    // re-enabled in onError or when the row is bound again. After a
                                    // successful load it stays disabled for this answer, so the task
                                    // images are fetched at most once per successful click.
                                    String urls="";
                                    // Picks the endpoint by answer type and appends it to the
                                    // application's base URL. Both endpoints take the task id and
                                    // return the task as JSON.
                                    if("normal".equals(mTaskType)){
                                            urls = EnjoyshopApplication.UsableUrl +"gettask_bymainid";
                                    }
                                    else if("long".equals(mTaskType)){
                                            urls = EnjoyshopApplication.UsableUrl +"LongTaskGetById";
                                    }
                                    // A new request helper is created for each click. The callback
                                    // below is the only consumer of its result.
                                    final TaskRequestInterface taskRequestInterface=new TaskRequestInterface();
                                    // Fetches the task that this answer belongs to. The task's own
                                    // images, not the answer's images, fill rvImageView.
                                    taskRequestInterface.getTaskBytaskid(finalTaskid,urls,new HzsResultCallback() {
                                            @Override
                                            public void onSuccess(Object response) {
                                                    ((ViewHolder)holder).rvImageView.setVisibility(View.VISIBLE);
                                                    if("normal".equals(mTaskType)){
                                                            // The response is cast to String and parsed as an
                                                            // ordinary task. Its main image field holds
                                                            // "#"-separated URLs.
                                                            final TaskCenterMain tcm = JSON.parseObject((String) response, TaskCenterMain.class);
                                                            ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                            List<UserViewInfo> userViewInfos = new ArrayList<>();
                                                                            // Same "#" split rule as the other grids. Each part
                                                                            // becomes one image entry.
                                                                            String[] strings = tcm.getMainImgurl().split("#");
                                                                            for(int i=0;i<strings.length;i++){
                                                                                    userViewInfos.add(new UserViewInfo(strings[i]));
                                                                            }
                                                                            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                                                                            ((ViewHolder)holder).rvImageView.setLayoutManager(manager);
                                                                            RecycleImageListAdapter adapter = new RecycleImageListAdapter(userViewInfos,mContext,((ViewHolder)holder).rvImageView);
                                                                            ((ViewHolder)holder).rvImageView.setAdapter(adapter);
                                                                    }
                                                            });

                                                    }
                                                    else  if("long".equals(mTaskType)){
                                                            // For long tasks the response is parsed as
                                                            // TaskCenterLong, and its task image field supplies
                                                            // the URLs.
                                                            final TaskCenterLong tcl = JSON.parseObject((String)response, TaskCenterLong.class);
                                                            ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                            List<UserViewInfo> userViewInfos = new ArrayList<>();
                                                                            // A string of "#"-joined URLs becomes one grid entry
                                                                            // per non-trailing part.
                                                                            String[] strings = tcl.getTaskImgurl().split("#");
                                                                            for(int i=0;i<strings.length;i++){
                                                                                    userViewInfos.add(new UserViewInfo(strings[i]));
                                                                            }
                                                                            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                                                                            ((ViewHolder)holder).rvImageView.setLayoutManager(manager);
                                                                            RecycleImageListAdapter adapter = new RecycleImageListAdapter(userViewInfos,mContext,((ViewHolder)holder).rvImageView);
                                                                            ((ViewHolder)holder).rvImageView.setAdapter(adapter);
                                                                    }
                                                            });

                                                    }

                                            }
                                            // On failure the area is enabled again so the user can
                                            // retry. A network-error toast is shown as well.
                                            @Override
                                            public void onError(String error) {
                                                    ((ViewHolder)holder).rlrvImageView.setEnabled(true);
                                                    ToastUtils.showSafeToast(mContext, "网络异常");
                                            }
                                    });

                            }
                    });
                    ((ViewHolder)holder).ivHeadImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // Opens the creator's home screen, passing the once-masked
                                    // nickname as "username". CLEAR_TOP brings an existing
                                    // instance of that screen forward and clears the activities
                                    // above it. NO_ANIMATION skips the transition.
                                    Intent intent = new Intent(mContext, NormalUserHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        Bundle bundle =new Bundle();
                                        bundle.putString("username", finalNickname);
                                        intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                            }
                    });
                    // Copies used by the submit, arbitration and exception handlers to identify
                    // the task and the answer.
                    final String finalTaskid1 = taskid;
                    final String finalAnswerid1 = answerid;
                    ((ViewHolder)holder).tvAnswerSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // For ordinary answers this opens PushurlActivity directly
                                    // through StartActivity_Task, with the label as main type. For
                                    // long-task answers it first fetches the task through
                                    // requestLongTaskInfo, which opens LongTaskActivity when the
                                    // reply arrives.
                                    if("normal".equals(mTaskType)){
                                            StartActivity_Task(finalLable,finalTaskid1,PushurlActivity.class);
                                    }
                                    else  if("long".equals(mTaskType)){
                                            requestLongTaskInfo(finalTcla1);
                                    }
                            }
                    });

                    ((ViewHolder)holder).tvArbitration.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                            // Only an answer whose status was "4" at bind time
                                            // gets past this point to the confirmation dialog.
                                            // Every other status shows the cannot-arbitrate toast
                                            // and returns.
                                            if(!"4".equals(finalAnswerstat)){
                                                    ToastUtils.showSafeToast(mContext, "当前任务状态无法仲裁！");
                                                    return;
                                            }
                                            else if("6".equals(finalAnswerstat)){
                                                    ToastUtils.showSafeToast(mContext, "当前任务仲裁中，无需重复提交仲裁！");
                                                    return;
                                            }
                                            // The request is sent only from the positive button.
                                            // Cancelling sends nothing.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            builder.setTitle("确认消息");
                                            builder.setMessage("您确定对当前提交的任务信息发起仲裁吗？");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                            TaskRequestInterface taskRequestInterface=new TaskRequestInterface();
                                                            // Sends the answer type, answer id and bind-time
                                                            // status to the server.
                                                            taskRequestInterface.answerArbitration(mTaskType,finalAnswerid1,finalAnswerstat,new HzsResultCallback() {
                                                                    @Override
                                                                    public void onSuccess(Object s_result) {
                                                                            // The reply is expected as a String and compared
                                                                            // after trimming surrounding whitespace.
                                                                            String response = (String) s_result;
                                                                            // Both "success" and "timeout" remove this answer
                                                                            // from the list and refresh all rows. Any other
                                                                            // reply leaves the list and the screen unchanged.
                                                                            if("success".equals(response.trim())){
                                                                                    ToastUtils.showSafeToast(mContext, "仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看");
                                                                                    if("normal".equals(mTaskType)){
                                                                                            // List.remove(Object) removes the first element
                                                                                            // equal to the captured answer, so the right row
                                                                                            // goes even if positions have shifted since the
                                                                                            // bind.
                                                                                            mNormalAnswerDatas.remove(finalTca1);
                                                                                    }
                                                                                    else if("long".equals(mTaskType)){
                                                                                            mLongTaskAnswerDatas.remove(finalTcla);
                                                                                    }
                                                                                    // A full refresh is used because removing an item
                                                                                    // shifts the positions of the rows after it.
                                                                                    notifyDataSetChanged();
                                                                            }
                                                                            else  if("timeout".equals(response.trim())){
                                                                                    ToastUtils.showSafeToast(mContext, "24h内未申请仲裁，系统已自动结算，无法仲裁");
                                                                                    if("normal".equals(mTaskType)){
                                                                                            // The same removal as on success. After a timeout
                                                                                            // the answer can no longer be arbitrated.
                                                                                            mNormalAnswerDatas.remove(finalTca1);
                                                                                    }
                                                                                    else if("long".equals(mTaskType)){
                                                                                            mLongTaskAnswerDatas.remove(finalTcla);
                                                                                    }
                                                                                    notifyDataSetChanged();
                                                                            }
                                                                    }
                                                                    // A failed request shows nothing and leaves the list
                                                                    // unchanged.
                                                                    @Override
                                                                    public void onError(String error) {

                                                                    }
                                                            });
                                                    }
                                            });
                                            // The negative button has an empty handler. The dialog
                                            // closes through the AlertDialog's standard button
                                            // behaviour.
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                            });
                                            // Builds and shows the confirmation dialog on the
                                            // context passed to the builder.
                                            builder.create().show();
                                    }
                    });

                    ((ViewHolder)holder).tvException.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // Confirms before reporting an exception. The message tells
                                    // the user they should contact the publisher, and that a
                                    // completed review cannot be changed.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                    builder.setTitle("确认消息");
                                    builder.setMessage("1、若您提交的信息有误请及时联系发布人说明情况。\n" +
                                            "2、若发布人已完成审核则无法更改判定结果。\n" +
                                            "您是否确认提交异常并发起聊天？");
                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                    TaskRequestInterface taskRequestInterface=new TaskRequestInterface();
                                                    // Reports the exception with the answer type, answer
                                                    // id and bind-time status.
                                                    taskRequestInterface.answerException(mTaskType,finalAnswerid1,finalAnswerstat,new HzsResultCallback() {
                                                            @Override
                                                            public void onSuccess(Object s_result) {
                                                                    String response = (String) s_result;
                                                                    // Only a trimmed "success" reply leads to the toast,
                                                                    // refresh and chat. Other successful replies do
                                                                    // nothing.
                                                                    if("success".equals(response.trim())){
                                                                            ToastUtils.showSafeToast(mContext, "报异常提交成功，请您及时告知发布人异常原因");
                                                                            // The refresh runs before the login check. The rows
                                                                            // are redrawn even when the chat is not opened.
                                                                            notifyDataSetChanged();
                                                                            EnjoyshopApplication.getInstance();
                                                                            // The login check comes after the request has
                                                                            // already been sent. A missing user only blocks the
                                                                            // chat screen.
                                                                            if (EnjoyshopApplication.getUser_2() == null) {
                                                                                    ToastUtils.showSafeToast(mContext,"请登录后操作");
                                                                                    return;
                                                                            }
                                                                            // Opens the same one-to-one chat with the task
                                                                            // creator as the contact button, using the same
                                                                            // extras.
                                                                            Intent intent = new Intent(mContext, SessionActivity.class);
                                                                            Bundle bundle = new Bundle();
                                                                            if("normal".equals(mTaskType)){
                                                                                    bundle.putString("sessionId", finalTca.getTaskCreatUser());
                                                                            }
                                                                            else if("long".equals(mTaskType)){
                                                                                    bundle.putString("sessionId", finalTcla1.getTaskCreatUser());
                                                                            }
                                                                            bundle.putInt("sessionType", 1);
                                                                            bundle.putString("enterway", "normal");
                                                                            bundle.putString("targetnickname", "");
                                                                            intent.putExtras(bundle);
                                                                            mContext.startActivity(intent);

                                                                    }

                                                            }

                                                            @Override
                                                            public void onError(String error) {
                                                                    // An error is treated as "already reported": it
                                                                    // shows its own toast, then takes the same refresh,
                                                                    // login-check and chat path as a success.
                                                                    ToastUtils.showSafeToast(mContext, "当前任务已报异常，请您及时告知发布人异常原因");
                                                                    notifyDataSetChanged();
                                                                    EnjoyshopApplication.getInstance();
                                                                    if (EnjoyshopApplication.getUser_2() == null) {
                                                                            ToastUtils.showSafeToast(mContext,"请登录后操作");
                                                                            return;
                                                                    }
                                                                    // Same chat extras as the success path, with the
                                                                    // creator account chosen by answer type.
                                                                    Intent intent = new Intent(mContext, SessionActivity.class);
                                                                    Bundle bundle = new Bundle();
                                                                    if("normal".equals(mTaskType)){
                                                                            bundle.putString("sessionId", finalTca.getTaskCreatUser());
                                                                    }
                                                                    else if("long".equals(mTaskType)){
                                                                            bundle.putString("sessionId", finalTcla1.getTaskCreatUser());
                                                                    }
                                                                    bundle.putInt("sessionType", 1);
                                                                    bundle.putString("enterway", "normal");
                                                                    bundle.putString("targetnickname", "");
                                                                    intent.putExtras(bundle);
                                                                    mContext.startActivity(intent);
                                                            }
                                                    });
                                            }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                    });
                                    builder.create().show();
                            }
                    });
                    ((ViewHolder)holder).tvEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                    });
                    ((ViewHolder)holder).tvDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                                    // Status "0" means nothing has been submitted yet,
                                                    // so details are refused.
                                                    if("0".equals(finalAnswerstat)){
                                                            ToastUtils.showSafeToast(mContext, "请提交任务后查看任务详情");
                                                            return;
                                                    }
                                                    // Counts whole hours since the get time by integer
                                                    // division. For example, 72 h 59 min gives 72 and is
                                                    // allowed, while 73 h gives 73 and is refused. A
                                                    // missing get time of 0 counts hours since 1970, so
                                                    // the detail is refused.
                                                    long curTime = new Date().getTime();
                                                    long getTime = finalGetTime;
                                                    int tmp =(int)((curTime - getTime) / (1000*3600)); /* 小时*/
                                                    // Prints the computed hour count to standard output
                                                    // with the adapter's tag.
                                                    System.out.println(TAG+" tmp:"+String.valueOf(tmp));
                                                    if(tmp>72){
                                                            ToastUtils.showSafeToast(mContext, "无法查看3天前任务");
                                                            return;
                                                    }
                                            // The whole answer is serialized to JSON under "task".
                                            // The detail screen is chosen by answer type.
                                            Bundle bundle = new Bundle();
                                            Intent intent =null;
                                            if("normal".equals(mTaskType)){
                                                    intent = new Intent(mContext, MyFinishTaskDetailActivity.class);
                                                    bundle.putString("task",JSON.toJSONString(finalTca));
                                            }
                                            else if("long".equals(mTaskType)){
                                                    intent = new Intent(mContext, MyFinishLongTaskDetailActivity.class);
                                                    bundle.putString("task",JSON.toJSONString(finalTcla));
                                            }
                                            // CLEAR_TOP and NO_ANIMATION behave as in the
                                            // user-home intent: an existing detail screen is
                                            // brought forward without a transition.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                            }
                    });



                    //1.设置Item点击事件；
                    ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                    // Forwards row clicks only when a listener has been set. The
                                    // listener gets the row view, whose tag holds the bind-time
                                    // position.
                                    if (mOnItemClickListener != null) {
                                            mOnItemClickListener.onItemClick(view);
                                    }
                            }
                    });
            }

            /**
             * @desc 获取数据源信息
             */
            private TaskCenterAnswer getNormalAnswerData(int position) {
                    // Reads by position without checks. A position outside the list throws
                    // IndexOutOfBoundsException.
                    return mNormalAnswerDatas.get(position);
            }
            private TaskCenterLongAnswer getLongTaskAnswerData(int position) {
                    // Same unchecked positional read, on the long-task list.
                    return mLongTaskAnswerDatas.get(position);
            }

            /**
             * Returns the live list. A caller that changes it must call a notify method so the
             * rows match.
             */
            public List<TaskCenterLongAnswer> getLongTaskAnswerDatas() {
                    return mLongTaskAnswerDatas;
            }

            /**
             * Returns the live ordinary list. Changes made through it need a notify call to reach
             * the screen.
             */
            public List<TaskCenterAnswer> getNormalAnswerDatas() {
                    return mNormalAnswerDatas;
            }

            /**
             * The count comes only from the list matching mTaskType. A null list, or a type other
             * than "normal" or "long", gives 0 rows.
             */
            @Override
            public int getItemCount() {
                    if("normal".equals(mTaskType)){
                            return  mNormalAnswerDatas!=null?mNormalAnswerDatas.size():0;
                    }
                    else if("long".equals(mTaskType)){
                            return  mLongTaskAnswerDatas!=null?mLongTaskAnswerDatas.size():0;
                    }
                    return 0;
            }
            @Override
            public void onClick(View v) {
                    // Forwards to the registered listener in the same way as the per-row listener.
                    // A null listener makes it do nothing.
                    if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v);
                    }
            }
            /**
             * @desc 自定义ViewHolder类
             */
            public  class ViewHolder extends RecyclerView.ViewHolder {
                    /**
                     * ivHeadImage is looked up as a TextView. Clicking it opens the creator's home
                     * screen.
                     */
                    public TextView ivHeadImage;
                    public TextView tvTitleName;
                    public TextView tvNickName;
                    public TextView tvUnitPrice;
                    public TextView tvCreditPoint;
                    public TextView tvLable;
                    public TextView tvContact;
                    public LinearLayout llThirdPartId;
                    public TextView tvThirdPartId;
                    public LinearLayout llGetTime;
                    public TextView tvGetTime;
                    public LinearLayout llSubmitTime;
                    public TextView tvSubmitTime;
                    public LinearLayout llReviewTime;
                    public TextView tvReviewTime;
                    public LinearLayout llReviewResult;
                    public TextView tvReviewResult;
                    public LinearLayout llArbitrationResult;
                    public TextView tvArbitrationResult;
                    /**
                     * Clickable wrapper around rvImageView. A tap fetches the task's images, and
                     * the wrapper stays disabled while a fetch is under way.
                     */
                    public RelativeLayout rlrvImageView;
                    public RecyclerView rvImageView;
                    /**
                     * Section holding the grid of images or text entries from the submitted
                     * content.
                     */
                    public LinearLayout llrvSubmitImageView;
                    public RecyclerView rvSubmitImageView;
                    /**
                     * Section for the "#"-separated not-passed images. It is shown only when
                     * nopassImg is non-empty.
                     */
                    public LinearLayout llFeedBackImageView;
                    public RecyclerView rvFeedBackImageView;
                    public TextView tvAnswerSubmit;
                    public TextView tvArbitration;
                    public TextView tvException;
                    public TextView tvEvaluate;
                    public TextView tvDetail;
                    /**
                     * Looks up each view once, so binds do not repeat findViewById. The casts
                     * throw ClassCastException if the layout uses different view classes for these
                     * ids.
                     */
                    public ViewHolder(View view) {
                            super(view);
                            ivHeadImage=(TextView)view.findViewById(R.id.ivHeadImage);
                            tvTitleName=(TextView)view.findViewById(R.id.tvTitleName);
                            tvNickName=(TextView)view.findViewById(R.id.tvNickName);
                            tvUnitPrice=(TextView)view.findViewById(R.id.tvUnitPrice);
                            tvCreditPoint=(TextView)view.findViewById(R.id.tvCreditPoint);
                            tvLable=(TextView)view.findViewById(R.id.tvLable);
                            tvContact=(TextView)view.findViewById(R.id.tvContact);
                            llThirdPartId=(LinearLayout)view.findViewById(R.id.llThirdPartId);
                            tvThirdPartId=(TextView)view.findViewById(R.id.tvThirdPartId);
                            llGetTime=(LinearLayout)view.findViewById(R.id.llGetTime);
                            tvGetTime=(TextView)view.findViewById(R.id.tvGetTime);
                            llSubmitTime=(LinearLayout)view.findViewById(R.id.llSubmitTime);
                            tvSubmitTime=(TextView)view.findViewById(R.id.tvSubmitTime);
                            llReviewTime=(LinearLayout)view.findViewById(R.id.llReviewTime);
                            tvReviewTime=(TextView)view.findViewById(R.id.tvReviewTime);
                            llReviewResult=(LinearLayout)view.findViewById(R.id.llReviewResult);
                            tvReviewResult=(TextView)view.findViewById(R.id.tvReviewResult);
                            llArbitrationResult=(LinearLayout)view.findViewById(R.id.llArbitrationResult);
                            tvArbitrationResult=(TextView)view.findViewById(R.id.tvArbitrationResult);
                            rlrvImageView=(RelativeLayout)view.findViewById(R.id.rlrvImageView);
                            rvImageView=(RecyclerView)view.findViewById(R.id.rvImageView);
                            llrvSubmitImageView=(LinearLayout)view.findViewById(R.id.llrvSubmitImageView);

                            rvSubmitImageView=(RecyclerView)view.findViewById(R.id.rvSubmitImageView);
                            llFeedBackImageView=(LinearLayout)view.findViewById(R.id.llFeedBackImageView);
                            rvFeedBackImageView=(RecyclerView)view.findViewById(R.id.rvFeedBackImageView);
                            tvAnswerSubmit=(TextView)view.findViewById(R.id.tvAnswerSubmit);
                            tvArbitration=(TextView)view.findViewById(R.id.tvArbitration);
                            tvException=(TextView)view.findViewById(R.id.tvException);
                            tvEvaluate=(TextView)view.findViewById(R.id.tvEvaluate);
                            tvDetail=(TextView)view.findViewById(R.id.tvDetail);
                    }
            }


    /**
     * Fetches a long task by id for the answer's creator. A trimmed "fail" reply shows a toast.
     * Any other reply is parsed as TaskCenterLong and passed as JSON to LongTaskActivity under
     * "longtask".
     */
    private void requestLongTaskInfo(final TaskCenterLongAnswer tcla) {

            // This is the same endpoint the long-task image loader uses, here called directly
            // through OkHttpUtils.
            String urls =EnjoyshopApplication.UsableUrl+"LongTaskGetById";

            OkHttpUtils
                    .get()
                    .url(urls)
                    .addParams("mainid",tcla.getTaskId() )
                    .addParams("username",tcla.getAnswerCreatuser() )
                    .build()
                    .execute(new StringCallback() {
                            @Override
                            public void onError(Call request, Exception e, int id) {
                                    // A failed request is only logged. The user sees no message
                                    // and no screen opens.
                                    LogUtil.d(TAG, "requestLongTaskInfo onError", true);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                    // The reply is trimmed before comparison, so surrounding
                                    // whitespace or newlines do not stop "fail" from matching.
                                    LogUtil.d(TAG, "requestLongTaskInfo onResponse:" + response.trim(), true);
                                    if("fail".equals(response.trim())){
                                            ToastUtils.showSafeToast(mContext, "口令异常");
                                    }
                                    else{
                                            // Parsing into the bean and serializing it again means
                                            // the extra carries only the properties that
                                            // TaskCenterLong maps.
                                            final TaskCenterLong tcl = JSON.parseObject(response, TaskCenterLong.class);
                                            Intent intent = new Intent(mContext, LongTaskActivity.class);
                                            // Same CLEAR_TOP and NO_ANIMATION pair as the other
                                            // screen launches in this adapter.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            Bundle bundle  = new Bundle();
                                            String longtask = JSON.toJSONString(tcl);
                                            bundle.putString("longtask",longtask);
                                            // Prints the serialized task to standard output.
                                            System.out.println("longtask:"+ longtask);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                    }
                            }
                    });
    }

    /**
     * Callback for row clicks. It receives the clicked view, and the row's tag holds its bind-time
     * position.
     */
    public interface OnEditTaskItemClickListener{
            public void onItemClick( View view);
    }
}
