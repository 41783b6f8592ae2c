/*
 * Runs one review session over the pending submissions for a task. It fetches them as a JSON list,
 * shows one at a time (header, screenshot grid and a short list of related history answers), and
 * sends a pass, fail or report verdict for each. A successful send moves to the next submission.
 * The index nowanswer, the current item tca and the shared image and history lists are the state
 * that the network callbacks and click handlers read and change. Views must be bound and adapters
 * created in init() before the first fetch comes back, because the callbacks update them directly.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.ReviewAnswerListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.loader.ImageLoader;
import okhttp3.Call;

public class TaskReviewActivity extends BaseActivity {
    private String TAG = "TaskReviewActivity ";

    private EnjoyshopToolBar mToolBar;
    /**
     * Holds the task id from the launching intent, used for the first fetch. Each verdict then
     * overwrites it with the current submission's answer id, so after any verdict it no longer
     * holds the task id.
     */
    private String mainid = "";
    private TextView reviewsubmitnum,taskuserid,gettasktime,submittasktime;

    private GridView gv_img_sample;
    private List<String> datas_reference;//定义一个空的数据（图片）
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;//适配器
    public RecyclerView mRecyclerView;
    private Button taskreview_report,taskreview_nopass,taskreview_pass;
    private LinearLayout review_info,review_noinfo,rv_taskreview_bottom;
    private ReviewAnswerListAdapter mAdatper;
    //操作结果
    private int answervalue = 0;
    /**
     * Zero-based index into tca_list of the submission on screen. It only increases, and only
     * after a "success" or "timeout" reply. When it equals tca_list.size(), there is nothing left
     * to review; this includes the empty list before or without a fetch, where 0 == 0.
     */
    private int nowanswer = 0;
    /**
     * The submission on screen. It is replaced by tca_list.get(nowanswer) whenever the index
     * changes, and stays a blank instance until the first non-empty fetch.
     */
    private TaskCenterAnswer tca = new TaskCenterAnswer();
    /**
     * Pending submissions parsed from the get_mytaskanswer reply. It is replaced once per fetch
     * and walked by nowanswer.
     */
    private List<TaskCenterAnswer> tca_list = new ArrayList<>();
    /**
     * History answers returned by get_myHisTask for the current main type. It is the source that
     * getAnswerListShow filters; a "fail" reply leaves the previous contents in place.
     */
    private List<TaskCenterAnswer> tca_list_all = new ArrayList<>();
    /**
     * The adapter holds this list itself, so it is cleared and refilled in place and then
     * notified, never reassigned.
     */
    private List<TaskCenterAnswer> tcashowlist = new ArrayList<>();//用于显示的列表
    /**
     * Screenshot URLs of the current submission, split from its answer text on '#'. setGridView
     * copies them into the grid's own list.
     */
    private List<String> images = new ArrayList<>();
    /**
     * One caption per entry in images, at the same index, giving the submission number, image
     * number and submit time.
     */
    private List<String> titles = new ArrayList<>();
    //对话框中各原因的勾选状态
    public boolean isselect_0 = false;
    public boolean isselect_1 = false;
    public boolean isselect_2 = false;
    public boolean isselect_3 = false;
    public boolean isselect_4 = false;
    /**
     * Reason labels for the multi-choice dialogs. Index i pairs with flag isselect_i, and this
     * order is also the order the chosen labels appear in the joined reason string.
     */
    private String[] items = new String[]{"截图时间电量无法识别", "截图时间不正确", "关键信息不清晰","提交无关图","提交历史助力图"};
    /**
     * Read once when the activity is constructed. The review fetch and the history fetch both send
     * this value.
     */
    private String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();

    @Override
    public int getContentResourseId() {
        return R.layout.activity_task_review;
    }


    /**
     * Pads the toolbar below the status bar and uses dark status-bar icons on the primary color,
     * without styling the navigation bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.navigationBarEnable(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }


    @Override
    public void init() {
        // The intent must carry extras with a "mainid" entry; this value selects which task's
        // submissions are fetched.
        mainid = getIntent().getExtras().getString("mainid");
        System.out.println(TAG+"mainid:"+mainid);
        // Views are bound before anything else, because the toolbar setup, the adapters and the
        // listeners below all dereference them.
        setupViews();
        initToolbar();

        //用于当前用户指定任务类型示例图显示
        datas_reference = new ArrayList<>();
        // The grid adapter keeps datas_reference itself, which is why setGridView refills that
        // list in place rather than replacing it.
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        // The history adapter must exist before the fetch starts, because the history callback
        // calls notifyDataSetChanged on it.
        initHistoryRecyclerViewData();

        // Asynchronous. The three listeners below are attached right away, so a tap before the
        // reply arrives sees an empty tca_list and hits the "no task" branch.
        getTaskReviewInfo();
        taskreview_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "taskreview_report", true);
                // Guard shared by all three buttons: with no submission left it switches to the
                // no-data layout and sends nothing.
                if(nowanswer == tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(TaskReviewActivity.this, "当前无任务审核");
                }else{
                    // Flags are cleared so they match the all-false checked array below; otherwise
                    // choices from an earlier dialog would leak into this one.
                    isselect_0 = isselect_1 = isselect_2 = isselect_3 = isselect_4 = false;
                    final View dialogLayout = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TaskReviewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setView(dialogLayout);
                    builder.setMessage("请简要说明举报原因");
                    // Each check or uncheck sets the flag at the same index as the clicked row.
                    // The flags are read only when the submit button is pressed.
                    builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            switch (which) {
                                case 0:
                                    if (isChecked) {
                                        isselect_0 = true;
                                    } else
                                        isselect_0 = false;
                                    break;
                                case 1:
                                    if (isChecked) {
                                        isselect_1 = true;
                                    } else
                                        isselect_1 = false;
                                    break;
                                case 2:
                                    if (isChecked) {
                                        isselect_2 = true;
                                    } else
                                        isselect_2 = false;
                                    break;
                                case 3:
                                    if (isChecked) {
                                        isselect_3 = true;
                                    } else
                                        isselect_3 = false;
                                    break;
                                case 4:
                                    if (isChecked) {
                                        isselect_4 = true;
                                    } else
                                        isselect_4 = false;
                                    break;
                            }
                        }
                    });
                    builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The free-text box lives in the inflated custom layout, so it is
                            // looked up there and not in the activity.
                            EditText editText = (EditText) dialogLayout.findViewById(R.id.username);
                            // Chosen labels are joined with commas in index order, and any typed
                            // text is appended last. For example, ticking rows 0 and 2 and typing
                            // "x" gives items[0] + "," + items[2] + ",x"; typing only "x" gives
                            // just "x".
                            String cause = "";
                            if (isselect_0) {
                                cause = items[0];
                            }
                            if (isselect_1) {
                                if (!cause.equals("")) {
                                    cause += "," + items[1];
                                } else
                                    cause = items[1];
                            }
                            if (isselect_2) {
                                if (!cause.equals("")) {
                                    cause += "," + items[2];
                                } else
                                    cause = items[2];
                            }
                            if (isselect_3) {
                                if (!cause.equals("")) {
                                    cause += "," + items[3];
                                } else
                                    cause = items[3];
                            }
                            if (isselect_4) {
                                if (!cause.equals("")) {
                                    cause += "," + items[4];
                                } else
                                    cause = items[4];
                            }
                            if (!"".equals(editText.getText().toString().trim())) {
                                //抱怨信息
                                if (!cause.equals("")) {
                                    cause += "," + editText.getText().toString().trim();
                                } else {
                                    cause = editText.getText().toString().trim();
                                }
                            }
                            // With no ticks and blank text, only a toast is shown and nothing is
                            // sent. The dialog still closes, so the reviewer must open it again.
                            if (cause.equals("")) {
                                Toast.makeText(TaskReviewActivity.this, "请选择或填写举报原因", Toast.LENGTH_SHORT).show();
                            } else {
                                // Verdict codes sent as answervalue: 1 pass, 2 fail, 3 report.
                                answervalue = 3;//举报
                                mainid = tca.getAnswerId();
                                // Re-enabled in PushReviewInfo when the next submission loads or
                                // the verdict fails to send.
                                taskreview_report.setEnabled(false);
                                taskreview_nopass.setEnabled(false);
                                taskreview_pass.setEnabled(false);
                                // The buttons stay disabled until PushReviewInfo's callback
                                // enables them again, which blocks a second verdict for the same
                                // submission while the first is in flight.
                                PushReviewInfo(answervalue, mainid, cause);
                            }
                        }
                    });
                // Cancel only closes the dialog; the flags it may have set are cleared again the
                // next time a dialog opens.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                    builder.create().show();
                }
            }
        });

        taskreview_nopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "taskreview_nopass", true);
                // Same guard and dialog as the report button; only the prompt, the empty-reason
                // toast and the verdict code 2 differ.
                if(nowanswer == tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(TaskReviewActivity.this, "当前无任务审核");
                }else{
                    isselect_0 = isselect_1 = isselect_2 = isselect_3 = isselect_4 = false;
                    final View dialogLayout = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TaskReviewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setView(dialogLayout);
                    builder.setMessage("请简要说明不通过原因");
                    builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            switch (which) {
                                case 0:
                                    if (isChecked) {
                                        isselect_0 = true;
                                    } else
                                        isselect_0 = false;
                                    break;
                                case 1:
                                    if (isChecked) {
                                        isselect_1 = true;
                                    } else
                                        isselect_1 = false;
                                    break;
                                case 2:
                                    if (isChecked) {
                                        isselect_2 = true;
                                    } else
                                        isselect_2 = false;
                                    break;
                                case 3:
                                    if (isChecked) {
                                        isselect_3 = true;
                                    } else
                                        isselect_3 = false;
                                    break;
                                case 4:
                                    if (isChecked) {
                                        isselect_4 = true;
                                    } else
                                        isselect_4 = false;
                                    break;
                            }
                        }
                    });
                    builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            EditText editText = (EditText) dialogLayout.findViewById(R.id.username);
                            String cause = "";
                            if (isselect_0) {
                                cause = items[0];
                            }
                            if (isselect_1) {
                                if (!cause.equals("")) {
                                    cause += "," + items[1];
                                } else
                                    cause = items[1];
                            }
                            if (isselect_2) {
                                if (!cause.equals("")) {
                                    cause += "," + items[2];
                                } else
                                    cause = items[2];
                            }
                            if (isselect_3) {
                                if (!cause.equals("")) {
                                    cause += "," + items[3];
                                } else
                                    cause = items[3];
                            }
                            if (isselect_4) {
                                if (!cause.equals("")) {
                                    cause += "," + items[4];
                                } else
                                    cause = items[4];
                            }
                            if (!"".equals(editText.getText().toString().trim())) {
                                //抱怨信息
                                if (!cause.equals("")) {
                                    cause += "," + editText.getText().toString().trim();
                                } else {
                                    cause = editText.getText().toString().trim();
                                }
                            }
                            if (cause.equals("")) {
                                Toast.makeText(TaskReviewActivity.this, "请选择或填写审核不通过原因", Toast.LENGTH_SHORT).show();
                            } else {
                                // Code 2 marks the submission as not passed, with the joined
                                // reasons sent as the reason text.
                                answervalue = 2;//不通过
                                mainid = tca.getAnswerId();
                                taskreview_nopass.setEnabled(false);
                                taskreview_report.setEnabled(false);
                                taskreview_pass.setEnabled(false);
                                PushReviewInfo(answervalue, mainid, cause);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        });

        taskreview_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "taskreview_pass", true);
                // Same guard as the other two buttons; passing needs no dialog.
                if(nowanswer == tca_list.size()){
                    setUIinfo_nodata();
                    ToastUtils.showSafeToast(TaskReviewActivity.this, "当前无任务审核");
                }else{
                    //不需要原因，通过直接提交
                    answervalue = 1;//同意
                    mainid = tca.getAnswerId();
                    taskreview_pass.setEnabled(false);
                    taskreview_report.setEnabled(false);
                    taskreview_nopass.setEnabled(false);
                    // Pass always sends the fixed reason "通过" instead of user input.
                    PushReviewInfo(answervalue, mainid, "通过");
                }
            }
        });
    }

    /**
     * The adapter receives tcashowlist and tclaList by reference, so later in-place edits to
     * tcashowlist appear after showAnswerList notifies it.
     */
    private void initHistoryRecyclerViewData() {
        mAdatper = new ReviewAnswerListAdapter(tcashowlist,tclaList, "normal",TaskReviewActivity.this);
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.addItemDecoration(new DividerItemDecortion());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Re-reads the whole shared list; it is called after every refill of tcashowlist.
     */
    private void showAnswerList() {
        mAdatper.notifyDataSetChanged();
    }



    /**
     * The right toolbar button gets a listener with an empty body, so tapping it does nothing.
     */
    private void initToolbar() {
        mToolBar.setTitle("审核");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each view is looked up once here; every other method assumes these fields are non-null.
     */
    private void setupViews() {
        mToolBar = findViewById(R.id.toolbar);
        review_info = findViewById(R.id.review_info);
        review_noinfo = findViewById(R.id.review_noinfo);
        rv_taskreview_bottom = findViewById(R.id.rv_taskreview_bottom);
        reviewsubmitnum = findViewById(R.id.reviewsubmitnum);
        taskuserid = findViewById(R.id.taskuserid);
        gettasktime = findViewById(R.id.gettasktime);
        submittasktime = findViewById(R.id.submittasktime);
        mRecyclerView = findViewById(R.id.recyclerview_img);
        gv_img_sample = findViewById(R.id.gv_img_sample);//用于当前用户指定任务类型示例图显示
        taskreview_report = findViewById(R.id.taskreview_report);
        taskreview_nopass = findViewById(R.id.taskreview_nopass);
        taskreview_pass = findViewById(R.id.taskreview_pass);
    }
    /*
     * 方法描述:获取审核项
     */
    private void getTaskReviewInfo() {
        // Sends the username field and the task id held in mainid. On a reply it loads the
        // submission at nowanswer, which is 0 on the first call.
        LogUtil.d(TAG, "getTaskReviewInfo start username："+username+"   mainid:"+mainid, true);
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_mytaskanswer")
                .addParams("username", username)
                .addParams("mainid", mainid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:"+response, true);
                        // The literal "fail" means the server has nothing pending; the no-data
                        // layout is shown and neither list is touched.
                        if("fail".equals(response.trim())){
                            setUIinfo_nodata();
                            ToastUtils.showSafeToast(TaskReviewActivity.this, "无未审核任务！");
                        }else{
                            // Anything other than "fail" is parsed as a JSON array of
                            // TaskCenterAnswer. After the branch below, the history fetch is keyed
                            // on the current item's main type.
                            tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Splits the current answer text on '#'. For "a#b#c" it adds three
                            // URLs and three captions numbered image 1 to 3 of submission
                            // nowanswer+1, each stamped with the submit time. Nothing is cleared
                            // first, so these lists are expected to be empty at this point.
                            if(tca_list.size()>0){//获取所有可用的待审核任务列表
                                //加载当前项给ui
                                tca = tca_list.get(nowanswer);
                                Date dateGettime = new Date(tca.getAnswerCreat().getTime());
                                String[] urls = tca.getAnswerText().split("#");
                                for (int i = 0; i < urls.length; i++) {
                                    images.add(urls[i]);
                                    titles.add("第" + String.valueOf(nowanswer + 1) + "个提交    第" + String.valueOf(i+1) + "张图    提交时间：" + df.format(dateGettime));
                                }
                            }
                            //根据任务主类型从服务器获取历史提交
                            getAllAnswerWithType(tca.getMainType());
                            // Marshals the header and grid refresh onto the UI thread after the
                            // fetch.
                            setUIinfo_Withdata();
                        }
                    }
                });
    }

    /*
     * 方法描述:上行一条审批数据
     */
    private void PushReviewInfo(int answervalue, String mainid, String answerreason) {
        // This local shadows the field. It is only passed on to getAnswerListShow and is not one
        // of the request parameters.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        LogUtil.d(TAG, "getTaskReviewInfo start", true);
        // The mainid parameter is sent as answerid; this is the current submission's id set by the
        // button handlers, not the task id.
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"put_myanswer")
                .addParams("answerid", mainid)
                .addParams("answervalue", String.valueOf(answervalue))
                .addParams("answerreason", answerreason)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On a network error nowanswer and tca are unchanged, so the same
                        // submission stays on screen and the re-enabled buttons let the reviewer
                        // retry it.
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                        isselect_0 = isselect_1 = isselect_2 = isselect_3 = isselect_4 = false;
                        ToastUtils.showSafeToast(TaskReviewActivity.this, "网络异常，请稍后重试");
                        taskreview_report.setEnabled(true);
                        taskreview_nopass.setEnabled(true);
                        taskreview_pass.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isselect_0 = false;
                        isselect_1 = false;
                        isselect_2 = false;
                        isselect_3 = false;
                        isselect_4 = false;
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:"+response, true);
                        // A "fail" reply is treated like a network error: the buttons come back
                        // and the same submission stays.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(TaskReviewActivity.this, "服务端异常，请稍后重试");
                            taskreview_report.setEnabled(true);
                            taskreview_nopass.setEnabled(true);
                            taskreview_pass.setEnabled(true);
                        }else if("success".equals(response.trim())||"timeout".equals(response.trim())){//提交成功后切换到下一个任务
                            if("timeout".equals(response.trim())){
                                ToastUtils.showSafeToast(TaskReviewActivity.this, "该任务已超24小时，系统已自动审核通过");
                            }
                            // For example, with three pending items and the third (index 2) just
                            // judged, the index becomes 3, which is not below the size, so the
                            // completion path runs and the buttons stay disabled.
                            nowanswer++;
                            if(nowanswer>=tca_list.size()){
                                ToastUtils.showSafeToast(TaskReviewActivity.this, "任务已全部审核完毕！");
                                setUIinfo_nodata();
                            }else{
                                tca = tca_list.get(nowanswer);
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(tca.getAnswerCreat().getTime());
                                String[] urls = tca.getAnswerText().split("#");
                                // Cleared before refilling so the grid shows only the new
                                // submission's images.
                                images.clear();
                                titles.clear();
                                for (int i = 0; i < urls.length; i++) {
                                    images.add(urls[i]);
                                    titles.add("第" + String.valueOf(nowanswer + 1) + "个提交    第" + String.valueOf(i+1) + "张图    提交时间：" + df.format(date));
                                }
                                //按新任务的描述类型刷新历史提交列表
                                getAnswerListShow(username,tca.getAnswerDestype());
                                // Refreshes the header and grid for the new item before the
                                // buttons are enabled again, so a verdict can only target what is
                                // on screen.
                                setUIinfo_Withdata();
                                taskreview_report.setEnabled(true);
                                taskreview_nopass.setEnabled(true);
                                taskreview_pass.setEnabled(true);
                            }

                        }
                    }
                });
    }
    /**
     * 方法名：getAnswerListShow
     * 功能描述：从全部历史提交中筛选出描述类型相同的提交（最多4条）并刷新列表
     * destype：描述类型
     */
    private List<TaskCenterLongAnswer> tclaList = new ArrayList<>();
    /**
     * Keeps the history entries whose description type equals destype, in their existing order.
     * The username parameter is not read. This uses the cached tca_list_all as it is and does not
     * fetch it again.
     */
    private void getAnswerListShow(String username, String destype) {
        tcashowlist.clear();
        for(int i = 0;i<tca_list_all.size();i++){
            TaskCenterAnswer answer = tca_list_all.get(i);
            if(answer.getAnswerDestype().equals(destype))
                tcashowlist.add(answer);
            // Checked after each add, so the loop stops once four entries are kept. For example,
            // with ten matching entries it keeps indices 0 to 3 and ignores the rest.
            if(tcashowlist.size()>3){
                break;
            }
        }
        showAnswerList();
    }

    /**
     * Fetches the history for the given main type and the username field, then filters it against
     * the current item's description type.
     */
    private void getAllAnswerWithType(String getAnswerMainType) {
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_myHisTask")
                .addParams("taskcreatUser", username)
                .addParams("maintype", getAnswerMainType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse response:"+response, true);
                        // On "fail" the old history list and the shown entries stay as they were.
                        if("fail".equals(response.trim())){
                            return;
                        }else{
                            // The parsed list replaces the reference in tca_list_all. Filtering
                            // reads tca at reply time, so it uses whichever submission is current
                            // when the reply arrives.
                            tca_list_all = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                            getAnswerListShow(username,tca.getAnswerDestype());
                        }
                    }
                });
    }

    /**
     * Header text first, then the grid data is copied, then the grid adapter is notified; the
     * notify must come after the copy to show the new images.
     */
    private void setUIinfo_Withdata() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showheadinfo();
                setGridView();
                gridViewAddImgesAdpter_reference.notifyDataSetChanged();//适配器更新
            }
        });
    }
    /**
     * Switches to the no-data layout on the UI thread; the caller's toast is shown separately.
     */
    private void setUIinfo_nodata() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideheadinfo();
            }
        });
    }

    //设置gridview图片数据
    private void setGridView(){
        // Copies images into the list the grid adapter holds, replacing its previous contents
        // entirely.
        datas_reference.clear();

        for(int i = 0;i<images.size();i++){
            datas_reference.add(images.get(i));
        }
    }
    /**
     * Banner image loader that loads the given path into the view through Glide with the
     * application context; the passed-in context is not used.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(EnjoyshopApplication.sContext).load(path).into(imageView);
        }
    }
    //设置显示头部信息
    private void showheadinfo() {
        // Fills the header from tca. Both times are converted from their millisecond values and
        // formatted as year-month-day hour:minute:second. This changes only the texts, not the
        // panel visibility.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateGettime = new Date(tca.getAnswerGettime().getTime());
        Date dateSubmittime = new Date(tca.getAnswerCreat().getTime());
        // The count is one-based: index 0 shows " 1 个".
        reviewsubmitnum.setText(" "+String.valueOf(nowanswer+1)+" 个");
        // An empty user id is shown as "无"; any other value is shown as it is.
        if(!"".equals(tca.getAnswerUserid()))
            taskuserid.setText(tca.getAnswerUserid());
        else
            taskuserid.setText("无");
        gettasktime.setText(df.format(dateGettime));
        submittasktime.setText(df.format(dateSubmittime));
    }
    //隐藏头部信息
    private void hideheadinfo() {
        // Hides the info panel and shows the no-data panel, while keeping the bottom layout
        // visible.
        review_info.setVisibility(View.GONE);
        review_noinfo.setVisibility(View.VISIBLE);
        rv_taskreview_bottom.setVisibility(View.VISIBLE);
    }
}
