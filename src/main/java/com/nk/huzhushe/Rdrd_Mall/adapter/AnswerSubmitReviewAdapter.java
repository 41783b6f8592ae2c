/*
 * Shows a reviewer a list of submitted task answers in a RecyclerView and lets them pass, reject,
 * report, inspect or chat about each one. The adapter holds two lists, and mTaskType picks which
 * one drives the rows: "normal" uses TaskCenterAnswer, "long" uses TaskCenterLongAnswer, and any
 * other value shows no rows. onBindViewHolder copies the chosen bean's fields into locals, fills
 * the row and wires click handlers that open dialogs. Those dialogs build a reason string from the
 * shared isselect_ flags and hand off to ReportReviewInfo or PushReviewInfo. A successful review
 * posts a Message to the handler, which removes the answer and refreshes the list.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.ReportTable;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.TaskRequestInterface;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.request.RequestOptions;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SameHistoryAnswerDialog;

/**
 * onClick only forwards to mOnItemClickListener, and the row clicks set in onBindViewHolder
 * forward the same way, so the one listener given to setOnItemClickListener receives both.
 */
public class AnswerSubmitReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Log tag set in the constructor and passed to every LogUtil.d call here.
     */
    private String TAG;
    /**
     * Current user's trimmed username, read once in the constructor, or "" when no user is logged
     * in. It becomes the reporter in ReportReviewInfo, so a login made after construction is not
     * picked up.
     */
    private String username;
    private List<TaskCenterAnswer> mNormalAnswerDatas;
    private List<TaskCenterLongAnswer> mLongTaskAnswerDatas;
    /**
     * Selects the data set. Only the exact strings "normal" and "long" are recognised in
     * getItemCount, onBindViewHolder, ReportReviewInfo and PushReviewInfo.
     */
    private String mTaskType = "";
    private Context mContext;
    private OnEditTaskItemClickListener mOnItemClickListener = null;
    /**
     * Formats the get and submit times of each row; HH gives a 24-hour clock.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Glide request options: placeholder image, centre crop with a 300x300 override, and
     * CornersTransform(20) for the corners.
     */
    public RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.ic_default_image)
            .centerCrop()
            .override(300, 300)
            .transform(new CornersTransform(20));
    private LayoutInflater mInflater;
    /**
     * Outcome chosen in the last dialog: 1 for pass, 2 for not pass, 3 for report. Only 1 and 2
     * are passed on, as the status argument of PushReviewInfo.
     */
    private int answervalue = 0;
    /**
     * getItemViewType always returns this value, so onCreateViewHolder always inflates the answer
     * review layout.
     */
    private static final int NEW_SINGLESHORTTEXT_TYPE = 0;
    private static final int NEW_OTHER_TYPE = 5;
    /**
     * One flag per entry of items, set by the multi-choice dialogs. All rows and both dialogs
     * share them, so each dialog resets all five when it opens, and PushReviewInfo resets them
     * after a success callback.
     */
    public boolean isselect_0 = false;
    public boolean isselect_1 = false;
    public boolean isselect_2 = false;
    public boolean isselect_3 = false;
    public boolean isselect_4 = false;
    /**
     * Preset reasons shown as checkboxes; their order fixes the order in which the chosen reasons
     * are joined with commas.
     */
    private String[] items = new String[]{"截图时间电量无法识别", "截图时间不正确", "关键信息不清晰", "提交无关图", "提交历史助力图"};
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;//图片添加适配器
    // 获取回调值
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;
    private DatabaseService ds;
    /**
     * Removes a reviewed answer and refreshes the list: what 1 carries a TaskCenterAnswer for the
     * normal list, what 2 a TaskCenterLongAnswer for the long list. The no-argument Handler binds
     * to the looper of the thread that creates the adapter, so removals posted from the network
     * callback run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    TaskCenterAnswer tca = (TaskCenterAnswer) msg.obj;
                    // remove(Object) drops the first equal element. If the object is no longer in
                    // the list, nothing is removed, but the full refresh still runs.
                    mNormalAnswerDatas.remove(tca);
                    notifyDataSetChanged();
                    break;
                case 2:
                    TaskCenterLongAnswer tcla = (TaskCenterLongAnswer) msg.obj;
                    mLongTaskAnswerDatas.remove(tcla);
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * The lists are kept by reference, so rows added or removed here change the caller's lists
     * too. The context must be an AppCompatActivity, because the report, not-pass and history
     * handlers cast it. A null grid adapter is tolerated wherever it is used.
     */
    public AnswerSubmitReviewAdapter(List<TaskCenterAnswer> mNormalAnswerDatas, List<TaskCenterLongAnswer> mLongTaskAnswerDatas, String mTaskType, Context applicationContext, GridViewAddImgesNumAdpter gridViewAddImgesAdpter, ActivityResultLauncher<Intent> selectImageActivityResultLauncher) {
        TAG = "MyFreeHallAdapter ";
        ds = new DatabaseService(EnjoyshopApplication.getInstance());
        // getUser_2() is checked for null before getUsername() is called on it.
        username = EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        this.mNormalAnswerDatas = mNormalAnswerDatas;
        this.mLongTaskAnswerDatas = mLongTaskAnswerDatas;
        this.mTaskType = mTaskType;
        this.mContext = applicationContext;
        this.gridViewAddImgesAdpter = gridViewAddImgesAdpter;
        this.selectImageActivityResultLauncher = selectImageActivityResultLauncher;
    }

    @Override
    public void onClick(View v) {
        // A no-op when no listener has been set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Callback for taps on a row. It receives the row view, whose tag holds the adapter position
     * set during binding.
     */
    public interface OnEditTaskItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Caches every view looked up in the row layout, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ivHeadImage,tvNickName,tvShowTime,tvCreditPoint,tvAnswerState,tvLable,tvTitle,
                tvThirdAssitId,tvGetTime,tvSubmitTime,tvReportAnswer,tvSameHistorySubmit,tvChat,tvNoPassAnswer,tvPassAnswer;
        public RecyclerView rvImageView;
        public LinearLayout llTitle,llThirdPartId;

        public ViewHolder(View view) {
            super(view);
            ivHeadImage = (TextView) view.findViewById(R.id.ivHeadImage);
            tvNickName = (TextView) view.findViewById(R.id.tvNickName);
            tvShowTime = (TextView) view.findViewById(R.id.tvShowTime);
            tvCreditPoint = (TextView) view.findViewById(R.id.tvCreditPoint);
            tvAnswerState = (TextView) view.findViewById(R.id.tvAnswerState);
            tvLable = (TextView) view.findViewById(R.id.tvLable);
            llTitle = (LinearLayout) view.findViewById(R.id.llTitle);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            llThirdPartId = (LinearLayout) view.findViewById(R.id.llThirdPartId);
            tvThirdAssitId = (TextView) view.findViewById(R.id.tvThirdAssitId);
            tvGetTime = (TextView) view.findViewById(R.id.tvGetTime);
            tvSubmitTime = (TextView) view.findViewById(R.id.tvSubmitTime);
            rvImageView = (RecyclerView) view.findViewById(R.id.rvImageView);
            tvReportAnswer = (TextView) view.findViewById(R.id.tvReportAnswer);
            tvSameHistorySubmit = (TextView) view.findViewById(R.id.tvSameHistorySubmit);
            tvChat = (TextView) view.findViewById(R.id.tvChat);
            tvNoPassAnswer = (TextView) view.findViewById(R.id.tvNoPassAnswer);
            tvPassAnswer = (TextView) view.findViewById(R.id.tvPassAnswer);
        }
    }

    /**
     * A non-empty list is always appended at the end, whatever the position, and its rows are
     * notified as inserted there. An empty list takes the full-refresh path.
     */
    public void addNormalAnswerData(int position, List<TaskCenterAnswer> list){
        if(list != null && list.size() > 0){
            mNormalAnswerDatas.addAll(list);
            notifyItemRangeInserted(mNormalAnswerDatas.size() - list.size(), list.size());
        }else{
            if (list != null) mNormalAnswerDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Same append-or-refresh rule as addNormalAnswerData, applied to the long-task list; position
     * is ignored here too.
     */
    public void addLongTaskAnswerData(int position, List<TaskCenterLongAnswer> list){
        if(list != null && list.size() > 0){
            mLongTaskAnswerDatas.addAll(list);
            // The start of the inserted range is the old size. With 5 rows held and 3 added, the
            // size becomes 8 and rows 5 to 7 are reported as inserted.
            notifyItemRangeInserted(mLongTaskAnswerDatas.size() - list.size(), list.size());
        }else{
            if (list != null) mLongTaskAnswerDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place; because the list is the caller's object, the caller sees it
     * emptied as well.
     */
    public void clearNormalAnswerData(){
        mNormalAnswerDatas.clear();
        notifyDataSetChanged();
    }

    public void clearLongTaskAnswerData(){
        mLongTaskAnswerDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Convenience overload; the 0 has no effect because the position is ignored.
     */
    public void addNormalAnswerData(List<TaskCenterAnswer> list){
        addNormalAnswerData(0,list);
    }

    public void addLongTaskAnswerData(List<TaskCenterLongAnswer> list){
        addLongTaskAnswerData(0,list);
    }

    /**
     * List.get throws IndexOutOfBoundsException on a bad index. It is only called with the bound
     * position in normal mode.
     */
    private TaskCenterAnswer getNormalAnswerData(int position) {
        return mNormalAnswerDatas.get(position);
    }

    private TaskCenterLongAnswer getLongTaskAnswerData(int position) {
        return mLongTaskAnswerDatas.get(position);
    }

    /**
     * Returns the live list, so edits made through it bypass the notify calls above, and the
     * caller must refresh.
     */
    public List<TaskCenterAnswer> getNormalAnswerDatas() {
        return mNormalAnswerDatas;
    }

    public List<TaskCenterLongAnswer> getLongTaskAnswerDatas() {
        return mLongTaskAnswerDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mInflater is taken from the parent's context on every call. Any view type other than the
        // two constants returns null.
        mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NEW_OTHER_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
            case NEW_SINGLESHORTTEXT_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_answer_review_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int i) {
        final TaskCenterAnswer tca;
        final TaskCenterLongAnswer tcla;
        String nickname;
        long answerTime;
        long creatTime;
        String answerContent;
        String taskType;
        String answerType;
        String exceptionstate;
        String answerid;
        String tasktitle;
        String answeruserid;
        int creditpoint;
        // Normal answers take the nickname from getAnswerDestype and the credit from
        // getAnswerValue. Long answers take the nickname from getAnswerCreatuser, use a fixed
        // credit of 100 and take images from getAnswerImgurl. The times call getTime() directly,
        // so a bean with a null date throws here.
        if("normal".equals(mTaskType)){
            tca = getNormalAnswerData(i);
            tcla = null;
            nickname = StringUtils.getHideAccount(tca.getAnswerDestype());
            tasktitle = tca.getTaskTitle();
            creditpoint = tca.getAnswerValue();
            answeruserid = tca.getAnswerUserid();
            answerTime = tca.getAnswerGettime().getTime();
            creatTime = tca.getAnswerCreat().getTime();
            answerContent = tca.getAnswerText();
            taskType = tca.getMainType();
            answerid = tca.getAnswerId();
            exceptionstate = tca.getAnswerExceptionstate();
            answerType = tca.getAnswerType();
        }else if("long".equals(mTaskType)){
            tca = null;
            tcla = getLongTaskAnswerData(i);
            nickname = StringUtils.getHideAccount(tcla.getAnswerCreatuser());
            tasktitle = tcla.getTaskTitle();
            creditpoint = 100;
            answeruserid = tcla.getAnswerUserid();
            answerTime = tcla.getAnswerGettime().getTime();
            creatTime = tcla.getAnswerCreattime().getTime();
            answerContent = tcla.getAnswerImgurl();
            taskType = tcla.getTaskType();
            answerid = tcla.getAnswerId();
            exceptionstate = tcla.getAnswerExceptionstate();
            answerType = tcla.getAnswerType();
        }else{
            tca = null;
            tcla = null;
            nickname = "";
            tasktitle = "";
            creditpoint = 0;
            answeruserid = "";
            answerTime = 0;
            creatTime = 0;
            answerContent = "";
            taskType = "";
            answerid = "";
            exceptionstate = "";
            answerType = "";
        }

        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(i), true);

        // Maps the state codes "0" to "9" to their labels. Any other code, including null, leaves
        // whatever text the recycled holder showed before.
        if("0".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("待提交");
        }else if("1".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("待审核");
        }else if("2".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("已取消");
        }else if("3".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("已举报");
        }else if("4".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("未通过");
        }else if("5".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("已通过");
        }else if("6".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("待仲裁");
        }else if("7".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("仲裁失败");
        }else if("8".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("仲裁成功");
        }else if("9".equals(answerType)){
            ((ViewHolder)holders).tvAnswerState.setText("完结");
        }
        List<UserViewInfo> imgList = new ArrayList<>();
        ((ViewHolder)holders).tvNickName.setText(nickname);
        // Elapsed seconds since the answer was taken, truncated to int. For example, 59 s shows as
        // seconds, and 7265 s falls in the hour band and shows 7265/3600 = 2 hours. A time in the
        // future gives zero or less and shows the just-now label.
        int now = (int)((new Date().getTime() - answerTime)/1000);
        if(now <= 0){
            ((ViewHolder)holders).tvShowTime.setText("刚刚");
        }else if(now >0  && now < 60){
            ((ViewHolder)holders).tvShowTime.setText(String.valueOf(now) + "秒前");
        }else if(now >= 60 && now < 3600){
            ((ViewHolder)holders).tvShowTime.setText(String.valueOf(now/60) + "分钟前");
        }else if(now >= 3600 && now < 86400){
            ((ViewHolder)holders).tvShowTime.setText(String.valueOf(now/3600) + "小时前");
        }else if(now >= 86400){
            ((ViewHolder)holders).tvShowTime.setText(String.valueOf(now/86400) + "天前");
        }

        ((ViewHolder)holders).tvCreditPoint.setText("信誉度：" + String.valueOf(creditpoint));

        // The history button appears only in normal mode. This matters because its click handler
        // reads tca, which is null in long mode.
        if("normal".equals(mTaskType)){
            ((ViewHolder)holders).tvSameHistorySubmit.setVisibility(View.VISIBLE);
        }else if("long".equals(mTaskType)){
            ((ViewHolder)holders).tvSameHistorySubmit.setVisibility(View.GONE);
        }else{
            ((ViewHolder)holders).tvSameHistorySubmit.setVisibility(View.GONE);
        }

        // The task label and title row is only made visible for answers whose exception state is
        // "1", and hidden for the others.
        if("1".equals(exceptionstate)){
            ((ViewHolder)holders).llTitle.setVisibility(View.VISIBLE);
            ((ViewHolder)holders).tvLable.setText(taskType + "：");
            ((ViewHolder)holders).tvTitle.setText(tasktitle);
        }else{
            ((ViewHolder)holders).llTitle.setVisibility(View.GONE);
        }

        // A null or empty user id hides the third-party id row. The literal comes first in equals,
        // so a null id reaches the null check instead of throwing.
        if(!"".equals(answeruserid) && answeruserid != null){
            ((ViewHolder)holders).llThirdPartId.setVisibility(View.VISIBLE);
            ((ViewHolder)holders).tvThirdAssitId.setText(answeruserid);
        }else{
            ((ViewHolder)holders).llThirdPartId.setVisibility(View.GONE);
        }

        ((ViewHolder)holders).tvGetTime.setText(dateFormat.format(new Date(answerTime)));
        ((ViewHolder)holders).tvSubmitTime.setText(dateFormat.format(new Date(creatTime)));

        ((ViewHolder)holders).rvImageView.setVisibility(View.VISIBLE);
        // Image URLs are stored as one string separated by '#'. For example, "a.jpg#b.jpg" gives
        // two cells in the three-column grid.
        String[] imageArray = answerContent.split("#");
        for (int j = 0; j < imageArray.length; j++) {
            imgList.add(new UserViewInfo(imageArray[j]));
        }
        // A new GridLayoutManager and RecycleImageListAdapter are built on every bind, replacing
        // those of the row this holder showed before.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        ((ViewHolder)holders).rvImageView.setLayoutManager(layoutManager);
        RecycleImageListAdapter imagesAdapter = new RecycleImageListAdapter(imgList,mContext, ((ViewHolder)holders).rvImageView);
        ((ViewHolder)holders).rvImageView.setAdapter(imagesAdapter);
        ((ViewHolder)holders).itemView.setTag(i);

        ((ViewHolder)holders).ivHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user home page, passing the displayed nickname (the value returned by
                // StringUtils.getHideAccount) as the "username" extra.
                Intent intent = new Intent(mContext, NormalUserHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle extras = new Bundle();
                extras.putString("username", nickname);
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }
        });

        ((ViewHolder)holders).tvReportAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared flags because the dialog's checkboxes below start unchecked;
                // without this, choices from an earlier dialog would be added to the reason.
                isselect_0 = false;
                isselect_1 = false;
                isselect_2 = false;
                isselect_3 = false;
                isselect_4 = false;

                // Casts mContext, so the adapter must have been given an AppCompatActivity.
                LayoutInflater inflater = ((AppCompatActivity)mContext).getLayoutInflater();
                final View vv = inflater.inflate(R.layout.dialoglayout, null);
                GridView taskimg_gw = (GridView) vv.findViewById(R.id.textcopywriting_gw);
                // Clears images picked for a previous dialog, so only new ones go with this
                // report; the same shared adapter is then set on this dialog's grid.
                if(gridViewAddImgesAdpter != null){
                    gridViewAddImgesAdpter.ClearImglist();
                }
                taskimg_gw.setAdapter(gridViewAddImgesAdpter);
                taskimg_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a grid cell starts the image picker through the launcher given
                        // to the constructor; its result is handled by whoever registered that
                        // launcher.
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        selectImageActivityResultLauncher.launch(intent);
                    }
                });
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(vv); // 添加自定义View视图
                builder.setTitle("请简要说明举报原因");
                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // which is the index of the toggled entry in items, and each case copies
                        // isChecked into the matching flag.
                        switch (which) {
                            case 0:
                                if (isChecked) {
                                    isselect_0 = true;
                                } else {
                                    isselect_0 = false;
                                }
                                break;
                            case 1:
                                if (isChecked) {
                                    isselect_1 = true;
                                } else {
                                    isselect_1 = false;
                                }
                                break;
                            case 2:
                                if (isChecked) {
                                    isselect_2 = true;
                                } else {
                                    isselect_2 = false;
                                }
                                break;
                            case 3:
                                if (isChecked) {
                                    isselect_3 = true;
                                } else {
                                    isselect_3 = false;
                                }
                                break;
                            case 4:
                                if (isChecked) {
                                    isselect_4 = true;
                                } else {
                                    isselect_4 = false;
                                }
                                break;
                        }
                    }

                });
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Joins the ticked reasons in items order, then appends the trimmed free
                        // text, all separated by commas. For example, entries 1 and 4 ticked plus
                        // the text "blurry" give items[1] + "," + items[4] + ",blurry".
                        final EditText usernameEdit = (EditText) vv.findViewById(R.id.username);
                        String reportreason = "";
                        if (isselect_0) {
                            reportreason = items[0];
                        }
                        if (isselect_1) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[1];
                            } else {
                                reportreason = items[1];
                            }
                        }
                        if (isselect_2) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[2];
                            } else {
                                reportreason = items[2];
                            }
                        }
                        if (isselect_3) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[3];
                            } else {
                                reportreason = items[3];
                            }
                        }
                        if (isselect_4) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[4];
                            } else {
                                reportreason = items[4];
                            }
                        }
                        if(!"".equals(usernameEdit.getText().toString().trim())){
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + usernameEdit.getText().toString().trim();
                            } else {
                                reportreason = usernameEdit.getText().toString().trim();
                            }
                        }
                        // With nothing ticked and no text entered, only a toast is shown and no
                        // request is sent.
                        if (reportreason.equals("")) {
                            Toast.makeText(mContext, "请选择或填写投诉原因", Toast.LENGTH_SHORT).show();
                        } else {
                            // 3 marks a report; ReportReviewInfo does not receive this value.
                            answervalue = 3;
                            ReportReviewInfo(answerid, reportreason, ((ViewHolder)holders), gridViewAddImgesAdpter);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.create().show();
            }
        });

        ((ViewHolder)holders).tvSameHistorySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads tca, so this only works in normal mode, which is the only mode where the
                // button is visible.
                SameHistoryAnswerDialog mSameHistoryDialog = new SameHistoryAnswerDialog(tca.getAnswerDestype(),mTaskType,tca.getMainType(),mContext);
                mSameHistoryDialog.show(((AppCompatActivity)mContext).getSupportFragmentManager(), "");
            }
        });

        ((ViewHolder)holders).tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat partner id is the normal answer's getAnswerDestype or the long answer's
                // getAnswerCreatuser; it stays empty in any other mode.
                String sessionId = "";
                if("normal".equals(mTaskType)){
                    sessionId = tca.getAnswerDestype();
                }else if("long".equals(mTaskType)){
                    sessionId = tcla.getAnswerCreatuser();
                }

                // Login is checked at click time, not taken from the username cached in the
                // constructor.
                if(EnjoyshopApplication.getInstance().getUser_2() == null){
                    ToastUtils.showSafeToast(mContext, "请登录后操作");
                }else{
                    Intent intent = new Intent(mContext, SessionActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("sessionId", sessionId);
                    // sessionType 1 and enterway "normal" are passed as fixed values, and the
                    // nickname extra is left empty.
                    extras.putInt("sessionType", 1);
                    extras.putString("enterway", "normal");
                    extras.putString("targetnickname","");
                    intent.putExtras(extras);
                    mContext.startActivity(intent);
                }
            }
        });

        ((ViewHolder)holders).tvNoPassAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as in the report dialog, because this dialog's checkboxes also start
                // unchecked.
                isselect_0 = false;
                isselect_1 = false;
                isselect_2 = false;
                isselect_3 = false;
                isselect_4 = false;

                LayoutInflater inflater = ((AppCompatActivity)mContext).getLayoutInflater();
                final View vv = inflater.inflate(R.layout.dialoglayout, null);
                GridView taskimg_gw = (GridView) vv.findViewById(R.id.textcopywriting_gw);
                // Clears the shared picked-image list so that a not-pass review carries only the
                // images picked in this dialog.
                if(gridViewAddImgesAdpter != null){
                    gridViewAddImgesAdpter.ClearImglist();
                }
                taskimg_gw.setAdapter(gridViewAddImgesAdpter);
                taskimg_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        selectImageActivityResultLauncher.launch(intent);
                    }
                });
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(vv); // 添加自定义View视图
                builder.setTitle("请简要说明不通过原因");
                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        switch (which) {
                            case 0:
                                if (isChecked) {
                                    isselect_0 = true;
                                } else {
                                    isselect_0 = false;
                                }
                                break;
                            case 1:
                                if (isChecked) {
                                    isselect_1 = true;
                                } else {
                                    isselect_1 = false;
                                }
                                break;
                            case 2:
                                if (isChecked) {
                                    isselect_2 = true;
                                } else {
                                    isselect_2 = false;
                                }
                                break;
                            case 3:
                                if (isChecked) {
                                    isselect_3 = true;
                                } else {
                                    isselect_3 = false;
                                }
                                break;
                            case 4:
                                if (isChecked) {
                                    isselect_4 = true;
                                } else {
                                    isselect_4 = false;
                                }
                                break;
                        }
                    }

                });
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Builds the reason string exactly as the report dialog does: ticked
                        // reasons in order, then the free text.
                        final EditText usernameEdit = (EditText) vv.findViewById(R.id.username);
                        String reportreason = "";
                        if (isselect_0) {
                            reportreason = items[0];
                        }
                        if (isselect_1) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[1];
                            } else {
                                reportreason = items[1];
                            }
                        }
                        if (isselect_2) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[2];
                            } else {
                                reportreason = items[2];
                            }
                        }
                        if (isselect_3) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[3];
                            } else {
                                reportreason = items[3];
                            }
                        }
                        if (isselect_4) {
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + items[4];
                            } else {
                                reportreason = items[4];
                            }
                        }
                        if(!"".equals(usernameEdit.getText().toString().trim())){
                            if (!(reportreason.equals(""))) {
                                reportreason = reportreason + "," + usernameEdit.getText().toString().trim();
                            } else {
                                reportreason = usernameEdit.getText().toString().trim();
                            }
                        }
                        if (reportreason.equals("")) {
                            Toast.makeText(mContext, "请选择或填写审核不通过原因", Toast.LENGTH_SHORT).show();
                        } else {
                            // 2 is the not-pass status. PushReviewInfo gets both beans, and
                            // whichever one does not match the mode is null.
                            answervalue = 2;
                            PushReviewInfo(answervalue, answerid, reportreason, tca, tcla, ((ViewHolder)holders));
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.create().show();
            }
        });

        ((ViewHolder)holders).tvPassAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder1.setTitle("确认信息");
                builder1.setMessage("您确认审核通过吗？");
                builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //将答案改为审核通过
                        answervalue = 1;
                        // Status 1 is sent with a fixed reason. This dialog picks no images, but
                        // PushReviewInfo still sends whatever the shared grid adapter holds.
                        PushReviewInfo(answervalue, answerid, "通过", tca, tcla, ((ViewHolder)holders));
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                Dialog mDialog = builder1.create();
                mDialog.show();
                // Set non-cancelable after show, so back or an outside tap does not close it; only
                // the two buttons do.
                mDialog.setCancelable(false);
            }
        });

        // Row taps reach the same external listener as onClick.
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type.
        return NEW_SINGLESHORTTEXT_TYPE;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list that mTaskType selects; a null list or an unrecognised
        // mode gives 0 rows.
        if("normal".equals(mTaskType)){
            return mNormalAnswerDatas != null ? mNormalAnswerDatas.size() : 0;
        }else if("long".equals(mTaskType)){
            return mLongTaskAnswerDatas != null ? mLongTaskAnswerDatas.size() : 0;
        }else{
            return 0;
        }
    }

    public void setOnItemClickListener(OnEditTaskItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Builds a ReportTable with an empty id and image field, null times and state "0", serialises
     * it with fastjson and posts it with the picked images to UsableUrl + "ReportPost". reporttype
     * is "1" for normal and "3" for long; any other mode leaves it unset.
     */
    private void ReportReviewInfo(String answerid, String reportreason, ViewHolder holders, GridViewAddImgesNumAdpter gridViewAddImgesAdpter){
        ReportTable rt = new ReportTable();
        rt.setReport_id("");
        if("normal".equals(mTaskType)){
            rt.setReporttype("1");
        }else if("long".equals(mTaskType)){
            rt.setReporttype("3");
        }
        rt.setBereportid(answerid);
        rt.setUsername(username);
        rt.setReportreason(reportreason);
        rt.setReportimg("");
        rt.setReporttime(null);
        rt.setReportstate("0");
        rt.setReviewer("");
        rt.setReviewtime(null);
        String rti = JSON.toJSONString(rt);
        LogUtil.d(TAG, "getTaskReviewInfo start", true);
        // The image list is null when no grid adapter was given to the constructor.
        new TaskRequestInterface().ReportWithImage(gridViewAddImgesAdpter == null ? null : gridViewAddImgesAdpter.getImglist(),rti,"", EnjoyshopApplication.UsableUrl + "ReportPost", new HzsResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showSafeToast(mContext, "投诉已提交");
            }

            @Override
            public void onError(String errmsg) {
                // Only "fail" and "err" produce a toast, and errmsg is trimmed only for the "fail"
                // check; any other message shows nothing.
                if ("fail".equals(errmsg.trim())) {
                    ToastUtils.showSafeToast(mContext, "投诉异常");
                }else if("err".equals(errmsg)){
                    ToastUtils.showSafeToast(mContext, "网络异常");
                }
            }
        });
    }
    //审核提交
    private void PushReviewInfo(int status, String answerid, String reviewreason, TaskCenterAnswer tca, TaskCenterLongAnswer tcla, ViewHolder holders){
        LogUtil.d(TAG, "getTaskReviewInfo start", true);
        // The endpoint is chosen by mode: put_myanswer for normal, LongTaskAnswerReviewPut for
        // long; it stays "" otherwise.
        String url = "";
        if("normal".equals(mTaskType)){
            url = EnjoyshopApplication.UsableUrl + "put_myanswer";
        }else if("long".equals(mTaskType)){
            url = EnjoyshopApplication.UsableUrl + "LongTaskAnswerReviewPut";
        }
        // Images from the shared grid adapter are sent with both pass and not-pass reviews.
        new TaskRequestInterface().ReviewAnswerWithImage(status, answerid, reviewreason, tca, tcla, gridViewAddImgesAdpter == null ? null : gridViewAddImgesAdpter.getImglist(), url, new HzsResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showSafeToast(mContext, "审核已提交");
                // The flags are reset after every success callback, whatever the result text.
                isselect_0 = false;
                isselect_1 = false;
                isselect_2 = false;
                isselect_3 = false;
                isselect_4 = false;
                // Only "success" or "timeout" remove the row and send the "answer_review_update"
                // broadcast. "timeout" also shows a notice that the answer was passed
                // automatically after 24 hours. Any other text leaves the row in place, with only
                // the toast shown.
                if("success".equals(result.trim()) || "timeout".equals(result.trim())){
                    BroadcastManager.getInstance(mContext).sendBroadcast("answer_review_update");
                    if("timeout".equals(result.trim())){
                        ToastUtils.showSafeToast(mContext, "该任务已超24小时，系统已自动审核通过");
                    }
                    if("normal".equals(mTaskType)){
                        // The removal goes through the handler with what 1 for normal and 2 for
                        // long, matching the cases in handleMessage, so the list changes on the
                        // handler's thread.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = tca;
                        handler.sendMessage(message);
                    }else if("long".equals(mTaskType)){
                        Message message = new Message();
                        message.what = 2;
                        message.obj = tcla;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(String errmsg) {
                if ("fail".equals(errmsg.trim())) {
                    ToastUtils.showSafeToast(mContext, "服务端异常，请稍后重试");
                }else if("err".equals(errmsg)){
                    ToastUtils.showSafeToast(mContext, "网络异常");
                }
            }
        });
    }

    /**
     * 页面跳转
     */
    public void jumpToActivity(Class context) {
        // Starts the given activity class from the adapter's context, with no extras or flags.
        Intent intent = new Intent(mContext, context);
        mContext.startActivity(intent);
    }
}
