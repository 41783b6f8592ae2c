/*
 * Lists the answers submitted for one task so they can be reviewed, for either a "normal" or a
 * "long" task as chosen by the "tasktype" extra. init parses the task JSON from the intent, picks
 * that type's pair of endpoints, then requests the first page of answers and the task's counters.
 * Answer JSON is parsed into the list for the current state and passed to showAnswerData, which
 * builds the adapter on the first load and appends rows on later pages. The three counters are
 * recomputed from every task fetch and lowered locally on each "answer_review_update" broadcast.
 * Picked images travel from the result launcher through the handler into imagedatas, which backs
 * the grid adapter handed to the answer adapter.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.abstractUtil.OnVerticalScrollListener;
import com.nk.huzhushe.Rdrd_Mall.adapter.AnswerSubmitReviewAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import okhttp3.Call;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;

public class AnswerSubmitReviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.tvTotalSubmit)
    public TextView tvTotalSubmit;//提交答案数

    @BindView(R.id.tvRemainReview)
    public TextView tvRemainReview;//待审核答案数

    @BindView(R.id.tvTotalReview)
    public TextView tvTotalReview;//完成审核答案数

    @BindView(R.id.rvReviewAnswer)
    public RecyclerView rvReviewAnswer;

    private AnswerSubmitReviewAdapter mAnswerSubmitReviewAdapter;
    private CustomDialog mDialogWaiting;

    /**
     * Ends with a space so the messages appended to it read as separate words in the log.
     */
    private String TAG = "AnswerSubmitReviewActivity ";
    /**
     * Read once, when the activity object is constructed, from the application's current user;
     * every request sends it as the "username" parameter.
     */
    private String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
    /**
     * Only appears in the log line at the start of an answer request; both requests send taskid
     * under the "mainid" key.
     */
    private String mainid = "";//任务id
    private String tasktype = "";//任务类型
    /**
     * Set in init from the parsed task (main id for "normal", task id for "long") and reused by
     * every later request.
     */
    private String taskid = "";//任务id
    /**
     * Answer-review endpoint for this task type, chosen in init and reused by loadMoreData for
     * each further page.
     */
    private String url = "";
    /**
     * Task-detail endpoint whose response supplies the submitted, passed and rejected counts.
     */
    private String getTaskUrl = "";

    /**
     * Only the object matching tasktype is set: first from the intent extra, then replaced by each
     * getTaskInfo response.
     */
    private TaskCenterMain tcm = null;
    private TaskCenterLong tcl = null;

    /**
     * tca_list and tcl_list hold the first page of answers, while the _more lists hold only the
     * most recent extra page, which showAnswerData appends to the adapter.
     */
    private List<TaskCenterAnswer> tca_list = new ArrayList<>();
    private List<TaskCenterAnswer> tca_list_more = new ArrayList<>();
    private List<TaskCenterLongAnswer> tcl_list = new ArrayList<>();
    private List<TaskCenterLongAnswer> tcl_list_more = new ArrayList<>();


    private final static int STATE_NORMAL = 0;
    private final static int STATE_REFREH = 1;
    private final static int STATE_MORE = 2;
    /**
     * Decides where a response is stored and how showAnswerData shows it; it starts at
     * STATE_NORMAL, and once loadMoreData sets STATE_MORE no shown code sets it back.
     */
    private int state = STATE_NORMAL;
    /**
     * Sent as "curPage"; 0 for the first request, and loadMoreData adds one before each further
     * page.
     */
    private int currPage = 0;
    private int pageSize = 20;
    /**
     * Time of the last accepted load-more, used to ignore bottom scrolls within 3000 ms: with
     * exitTime 10000, a scroll at 12500 (gap 2500) only shows a toast, while one at 13100 loads.
     */
    private long exitTime = 0;
    /**
     * Counters show total, pending (total minus passed minus rejected) and reviewed (total minus
     * pending).
     */
    private int totalSubmitnum = 0;//提交答案数
    private int remainReviewnum = 0;//待审核答案数
    private int alreadyReviewnum = 0;//完成审核答案数

    /**
     * Each entry is a map with the single key "path"; created in init and grown by the handler.
     */
    public List<Map<String, Object>> imagedatas = null;//存放路径的
    /**
     * Built in init with 4 as its last argument and handed to every answer adapter created in
     * showAnswerData.
     */
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher is registered here in onCreate because AndroidX requires
        // registerForActivityResult to be called before the activity is started.
        super.onCreate(savedInstanceState);
        //接收 图片选择结果
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent resultIntent = result.getData();
                // Only a result carrying ImageGridActivity.RESULT_CODE_ITEMS and data is handled;
                // any other result changes nothing.
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && resultIntent != null) {
                    resultIntent.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> selected
                            = (ArrayList<ImageItem>) resultIntent.getSerializableExtra("extra_result_items");
                    for (int m = 0; m < selected.size(); m++) {
                        ImageItem item = selected.get(m);
                        // Each path is posted as its own message with the tag the handler checks,
                        // so paths are appended one by one in pick order.
                        Message msgCreateTag = new Message();
                        msgCreateTag.what = 0xaaaaaaaa;
                        msgCreateTag.obj = item.path;
                        handler.sendMessage(msgCreateTag);
                    }
                }
            }
        });

    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_answer_submit_review;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarColor(R.color.base_bg_color);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        bar.init();
    }


    @Override
    public void init() {
        System.out.println(TAG + "init start");
        Bundle bundle = getIntent().getExtras();
        tasktype = bundle.getString("tasktype");
        String taskinfo = bundle.getString("task");
        imagedatas = new ArrayList<>();
        // Created before any answer request so that showAnswerData can pass it to the adapter.
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas, this, 4);//四个文件

        if ("normal".equals(tasktype)) {
            System.out.println(TAG + "normal");
            tcm = JSON.parseObject(taskinfo, TaskCenterMain.class);
            taskid = tcm.getMainId();

            url = EnjoyshopApplication.UsableUrl + "GetNormalTaskAnswerReview";
            getTaskUrl = EnjoyshopApplication.UsableUrl + "gettask_bymainid";

            // The first page is anchored on the task's review time, sent as milliseconds in the
            // "latestime" parameter.
            getTaskAnswerReviewInfo(url, String.valueOf(tcm.getMainReviewtime().getTime()));
        } else if ("long".equals(tasktype)) {
            System.out.println(TAG + "long");
            tcl = JSON.parseObject(taskinfo, TaskCenterLong.class);
            taskid = tcl.getTaskId();

            url = EnjoyshopApplication.UsableUrl + "GetLongTaskAnswerReview";
            getTaskUrl = EnjoyshopApplication.UsableUrl + "LongTaskGetById";

            getTaskAnswerReviewInfo(url, String.valueOf(tcl.getTaskReviewtime().getTime()));
        }
        // Runs alongside the answer request; the two responses can arrive in either order because
        // each only updates its own views.
        getTaskInfo(getTaskUrl, taskid);

        initToolbar();

        //注册广播
        registerBR();
        System.out.println(TAG + "registerBR");

        rvReviewAnswer.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Allows at most one load-more every 3 seconds; a quicker repeat only warns.
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                } else {
                    ToastUtils.showSafeToast(AnswerSubmitReviewActivity.this, "请勿频繁刷新");
                }
            }

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
            }
        });
    }

    //收到审核更新广播后，刷新审核计数
    private void registerBR() {
        BroadcastManager.getInstance(this).register("answer_review_update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The TextViews are updated inside runOnUiThread so the view changes run on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        remainReviewnum--;
                        tvTotalSubmit.setText(String.valueOf(totalSubmitnum));
                        tvRemainReview.setText(String.valueOf(remainReviewnum));
                        tvTotalReview.setText(String.valueOf(totalSubmitnum - remainReviewnum));
                    }
                });
            }
        });
    }

    /**
     * The key must match the one registered in registerBR, or the receiver stays registered after
     * the activity is gone.
     */
    private void unRegisterBR() {
        // 移除广播接收器
        BroadcastManager.getInstance(AnswerSubmitReviewActivity.this).unregister("answer_review_update");
    }

    private void initToolbar() {
        // The right button is given empty text and a click listener that does nothing.
        mToolBar.setRightButtonText("");
        mToolBar.setTitle("待审核提交");
        mToolBar.setRightButtonOnClickListener(v -> {

        });
    }

    //获取对应的任务回答审核
    private void getTaskAnswerReviewInfo(String url, String latestTime) {
        View loadding = View.inflate(AnswerSubmitReviewActivity.this, R.layout.dialog_waiting, null);
        mDialogWaiting = new CustomDialog(AnswerSubmitReviewActivity.this, loadding, R.style.MyDialog);
        mDialogWaiting.show();
        // Both callbacks dismiss and clear this dialog, so it closes whether the request succeeds
        // or fails.
        mDialogWaiting.setCancelable(false);


        //任务回答审核
        LogUtil.d(TAG, "getTaskReviewInfo start" + " username：" + username + "   mainid:" + mainid, true);
        // The task id goes in the "mainid" parameter, together with the anchor time and the page
        // index.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", username)
                .addParams("mainid", taskid)
                .addParams("latestime", latestTime)
                .addParams("curPage", String.valueOf(currPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskReviewInfo onError", true);
                        if (mDialogWaiting != null) {
                            mDialogWaiting.dismiss();
                            mDialogWaiting = null;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mDialogWaiting != null) {
                            mDialogWaiting.dismiss();
                            mDialogWaiting = null;
                        }
                        LogUtil.d(TAG, "getTaskReviewInfo onResponse" + " response:" + response, true);
                        // A "fail" reply leaves the lists and the list on screen unchanged.
                        if ("fail".equals(response.trim())) {
                        } else {//列出任务详细信息
                            //解析回答列表并展示在界面上
                            if (state == STATE_MORE) {
                                if ("normal".equals(tasktype)) {
                                    tca_list_more = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                                } else if ("long".equals(tasktype)) {
                                    tcl_list_more = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                                }

                            } else if (state == STATE_REFREH) {
                                if ("normal".equals(tasktype)) {
                                    tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                                } else if ("long".equals(tasktype)) {
                                    tcl_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                                }
                            } else if (state == STATE_NORMAL) {
                                if ("normal".equals(tasktype)) {
                                    tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                                } else if ("long".equals(tasktype)) {
                                    tcl_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                                }
                            }
                            showAnswerData(tca_list, tcl_list);
                            return;
                        }
                    }
                });
    }


    //获取任务信息并更新审核计数
    private void getTaskInfo(String url, String mainid) {
        // The task id is sent as "mainid" along with the username.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("mainid", mainid)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onError", true);
                        ToastUtils.showSafeToast(AnswerSubmitReviewActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getTaskWithMainid onResponse:" + response, true);
                        // A "fail" reply only shows a retry toast and leaves the counters as they
                        // were.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(AnswerSubmitReviewActivity.this, "网络异常，请稍后重试");
                        } else {
                            if ("normal".equals(tasktype)) {
                                tcm = JSON.parseObject(response.trim(), TaskCenterMain.class);
                                //任务数据跟新
                                AnswerSubmitReviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        totalSubmitnum = tcm.getMainTaskcomlpletednum();
                                        int passednum = tcm.getMainTaskpassednum();
                                        int nopassednum = tcm.getMainTasknopassednum();
                                        // Pending is total minus both review results: 12
                                        // completed, 5 passed and 3 rejected give 4 pending and 8
                                        // reviewed.
                                        remainReviewnum = totalSubmitnum - passednum - nopassednum;

                                        tvTotalSubmit.setText(String.valueOf(totalSubmitnum));
                                        tvRemainReview.setText(String.valueOf(remainReviewnum));
                                        tvTotalReview.setText(String.valueOf(totalSubmitnum - remainReviewnum));
                                    }
                                });
                            } else if ("long".equals(tasktype)) {
                                tcl = JSON.parseObject(response.trim(), TaskCenterLong.class);
                                //任务数据跟新
                                AnswerSubmitReviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        totalSubmitnum = tcl.getTaskCompletednum();
                                        int passednum = tcl.getTaskPassednum();
                                        int nopassednum = tcl.getTaskNopassednum();
                                        // Same derivation as the normal branch, using the long
                                        // task's completed, passed and rejected counts.
                                        remainReviewnum = totalSubmitnum - passednum - nopassednum;

                                        tvTotalSubmit.setText(String.valueOf(totalSubmitnum));
                                        tvRemainReview.setText(String.valueOf(remainReviewnum));
                                        tvTotalReview.setText(String.valueOf(totalSubmitnum - remainReviewnum));
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * STATE_NORMAL builds a new adapter plus layout manager, animator and divider; STATE_MORE
     * appends the latest extra page; STATE_REFREH replaces the adapter's contents and scrolls to
     * the top.
     */
    private void showAnswerData(List<TaskCenterAnswer> tca_list, List<TaskCenterLongAnswer> tcl_list) {
        if (state == STATE_NORMAL) {//正常状态
            // The grid adapter and image launcher are handed to the answer adapter, which is how
            // picked images reach imagedatas.
            mAnswerSubmitReviewAdapter = new AnswerSubmitReviewAdapter(tca_list, tcl_list, tasktype, this,gridViewAddImgesAdpter,selectImageActivityResultLauncher);

            rvReviewAnswer.setAdapter(mAnswerSubmitReviewAdapter);
            //设置布局管理器
            rvReviewAnswer.setLayoutManager(new LinearLayoutManager(this));
            //设置增加或删除条目的动画
            rvReviewAnswer.setItemAnimator(new DefaultItemAnimator());
            //设置分割线
            Drawable mDivider = ContextCompat.getDrawable(this,
                    R.drawable.line_divider);
            rvReviewAnswer.addItemDecoration(new SimpleDividerItemDecoration(this, mDivider, 2));

        } else if (state == STATE_MORE) {//加载更多的时候
            if ("normal".equals(tasktype)) {
                if (tca_list_more.size() != 0) {
                    // Inserts at the index equal to the current count, that is after the last row;
                    // an empty page adds nothing.
                    mAnswerSubmitReviewAdapter.addNormalAnswerData(mAnswerSubmitReviewAdapter.getNormalAnswerDatas().size(), tca_list_more);
                }
                // Scrolls to the index equal to the row count after the append.
                rvReviewAnswer.scrollToPosition(mAnswerSubmitReviewAdapter.getNormalAnswerDatas().size());
            } else if ("long".equals(tasktype)) {
                if (tcl_list_more.size() != 0) {
                    mAnswerSubmitReviewAdapter.addLongTaskAnswerData(mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().size(), tcl_list_more);
                }
                rvReviewAnswer.scrollToPosition(mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().size());
            }
        } else if (state == STATE_REFREH) {//刷新状态
            if ("normal".equals(tasktype)) {
                mAnswerSubmitReviewAdapter.clearNormalAnswerData();
                mAnswerSubmitReviewAdapter.addNormalAnswerData(tca_list);
                rvReviewAnswer.scrollToPosition(0);
            } else if ("long".equals(tasktype)) {
                mAnswerSubmitReviewAdapter.clearLongTaskAnswerData();
                mAnswerSubmitReviewAdapter.addLongTaskAnswerData(tcl_list);
                rvReviewAnswer.scrollToPosition(0);
            }
            // Closes a waiting dialog if the request callback has not already cleared it.
            if (mDialogWaiting != null) {
                mDialogWaiting.dismiss();
                mDialogWaiting = null;
            }
        }
    }

    /**
     * Requires the first page to have been shown and to hold at least one row, because the next
     * page is anchored on the creation time of the last loaded answer.
     */
    private void loadMoreData() {
        if ("normal".equals(tasktype)) {
            // The previous extra page is emptied first so that only the new page can be appended.
            tca_list_more.clear();
            state = STATE_MORE;
            // Incremented before the request, so the first extra page is sent as page 1.
            currPage++;

            int nublic_size = mAnswerSubmitReviewAdapter.getNormalAnswerDatas().size();
            TaskCenterAnswer tcm = mAnswerSubmitReviewAdapter.getNormalAnswerDatas().get(nublic_size - 1);
            // The counters are refreshed along with each extra page.
            getTaskInfo(getTaskUrl, taskid);
            getTaskAnswerReviewInfo(url, String.valueOf(tcm.getAnswerCreat().getTime()));
        } else if ("long".equals(tasktype)) {
            tcl_list_more.clear();
            state = STATE_MORE;
            currPage++;

            int nublic_size = mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().size();
            TaskCenterLongAnswer tcl = mAnswerSubmitReviewAdapter.getLongTaskAnswerDatas().get(nublic_size - 1);
            getTaskInfo(getTaskUrl, taskid);
            getTaskAnswerReviewInfo(url, String.valueOf(tcl.getAnswerCreattime().getTime()));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops broadcasts from updating the views of a destroyed activity.
        super.onDestroy();
        //退出时
        unRegisterBR();//解除广播
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread creating the
     * activity, the main thread; it appends picked image paths and refreshes the grid.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The tag must match the one set in the launcher callback; other messages are ignored.
            if (msg.what == 0xaaaaaaaa) {//添加选中的图片路径
                String picname = msg.obj.toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", picname);
                imagedatas.add(map);
                // The grid adapter reads imagedatas, so notifying it shows the newly added path.
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };
}
